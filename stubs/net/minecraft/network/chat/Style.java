// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

public record Style(List<ChatFormatting> formats, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(List.of(), null, null);

    public Style withClickEvent(ClickEvent event) {
        return new Style(formats, event, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(formats, clickEvent, event);
    }

    /**
     * Keeps every format; Minecraft's Style keeps only the last colour applied.
     */
    public Style applyFormats(ChatFormatting... added) {
        return new Style(Stream.concat(formats.stream(), Stream.of(added)).toList(), clickEvent, hoverEvent);
    }
}

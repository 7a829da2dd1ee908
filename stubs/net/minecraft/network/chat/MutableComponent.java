// Stand-in for Minecraft's MutableComponent. toString() is what the stand-in server prints.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Replaces the style outright, whereas Minecraft's withStyle(Style) merges the given style
     * over the current one.
     */
    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style = style.applyFormats(formats);
        return this;
    }

    @Override
    public String getString() {
        return text + siblings.stream().map(Component::getString).collect(Collectors.joining());
    }

    @Override
    public String toString() {
        String click = style.clickEvent() instanceof ClickEvent.RunCommand run ? " (click: " + run.command() + ")" : "";
        return text + click + siblings.stream().map(Object::toString).collect(Collectors.joining());
    }
}

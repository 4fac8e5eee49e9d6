// Stand-in for AnyChart (com.anychart): not served here; a chart part that keeps each setting given to it and its sub-parts.
package com.anychart.core;

import com.anychart.enums.Anchor;
import com.anychart.enums.HoverMode;
import com.anychart.enums.LabelsOverlapMode;
import com.anychart.enums.LegendLayout;
import com.anychart.enums.MarkerType;
import com.anychart.enums.Orientation;
import com.anychart.enums.ScaleStackMode;
import com.anychart.enums.TooltipDisplayMode;
import com.anychart.enums.TooltipPositionMode;
import com.anychart.graphics.vector.Stroke;
import com.anychart.graphics.vector.text.HAlign;
import com.anychart.scales.Base;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Setters return this element, so calls chain as in the library; sub-parts are made on first use. */
public class Element {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Element> children = new LinkedHashMap<>();

    /** The value last given to a setting (several arguments come back as a list), or null. */
    public Object get(String key) { return values.get(key); }

    protected Element set(String key, Object... args) {
        values.put(key, args.length == 1 ? args[0] : Arrays.asList(args));
        return this;
    }

    protected Element child(String key) {
        Element e = children.get(key);
        if (e == null) {
            e = new Element();
            children.put(key, e);
        }
        return e;
    }

    // sub-parts
    public Element labels() { return child("labels"); }
    public Element title() { return child("title"); }
    public Element legend() { return child("legend"); }
    public Element tooltip() { return child("tooltip"); }
    public Element hovered() { return child("hovered"); }
    public Element markers() { return child("markers"); }
    public Element legendItem() { return child("legendItem"); }
    public Element scale() { return child("scale"); }

    public Element scale(Base scale) {
        children.put("scale", scale);
        return this;
    }

    public Element yScale(Base scale) {
        children.put("yScale", scale);
        return this;
    }

    // switches of sub-parts
    public Element title(Boolean enabled) { title().enabled(enabled); return this; }
    public Element title(String text) { title().text(text); return this; }
    public Element legend(Boolean enabled) { legend().enabled(enabled); return this; }
    public Element markers(Boolean enabled) { markers().enabled(enabled); return this; }

    // settings
    public Element enabled(Boolean enabled) { return set("enabled", enabled); }
    public Element animation(Boolean enabled) { return set("animation", enabled); }
    public Element background(Boolean enabled) { return set("background", enabled); }
    public Element background(String settings) { return set("background", settings); }
    public Element name(String name) { return set("name", name); }
    public Element text(String text) { return set("text", text); }
    public Element format(String format) { return set("format", format); }
    public Element useHtml(Boolean enabled) { return set("useHtml", enabled); }
    public Element color(String color) { return set("color", color); }
    public Element fill(String color) { return set("fill", color); }
    public Element fill(String color, Number opacity) { return set("fill", color, opacity); }
    public Element stroke(String stroke) { return set("stroke", stroke); }
    public Element stroke(Stroke stroke) { return set("stroke", stroke); }
    public Element padding(Number top, Number right, Number bottom, Number left) { return set("padding", top, right, bottom, left); }
    public Element margin(Number top, Number right, Number bottom, Number left) { return set("margin", top, right, bottom, left); }
    public Element fontSize(Number size) { return set("fontSize", size); }
    public Element rotation(Number degrees) { return set("rotation", degrees); }
    public Element position(String position) { return set("position", position); }
    public Element anchor(Anchor anchor) { return set("anchor", anchor); }
    public Element hAlign(HAlign align) { return set("hAlign", align); }
    public Element offsetX(Number offset) { return set("offsetX", offset); }
    public Element offsetY(Number offset) { return set("offsetY", offset); }
    public Element zIndex(Number z) { return set("zIndex", z); }
    public Element type(MarkerType type) { return set("type", type); }
    public Element size(Number size) { return set("size", size); }
    public Element orientation(Orientation orientation) { return set("orientation", orientation); }
    public Element overlapMode(LabelsOverlapMode mode) { return set("overlapMode", mode); }
    public Element stackMode(ScaleStackMode mode) { return set("stackMode", mode); }
    public Element minimum(Number min) { return set("minimum", min); }
    public Element maximum(Number max) { return set("maximum", max); }
    public Element ticks(String settings) { return set("ticks", settings); }
    public Element minorTicks(String settings) { return set("minorTicks", settings); }
    public Element hoverMode(HoverMode mode) { return set("hoverMode", mode); }
    public Element valuePrefix(String prefix) { return set("valuePrefix", prefix); }
    public Element valuePostfix(String postfix) { return set("valuePostfix", postfix); }
    public Element displayMode(TooltipDisplayMode mode) { return set("displayMode", mode); }
    public Element positionMode(TooltipPositionMode mode) { return set("positionMode", mode); }
    public Element separator(Boolean enabled) { return set("separator", enabled); }
    public Element inverted(Boolean inverted) { return set("inverted", inverted); }
    public Element iconSize(Number size) { return set("iconSize", size); }
    public Element paginator(Boolean enabled) { return set("paginator", enabled); }
    public Element itemsLayout(LegendLayout layout) { return set("itemsLayout", layout); }
    public Element yLabel(Boolean enabled) { return set("yLabel", enabled); }

    public Element yStroke(Stroke color, Number thickness, String dashpattern, String lineJoin, String lineCap) {
        return set("yStroke", color, thickness, dashpattern, lineJoin, lineCap);
    }

    // gauge parts
    public Element startAngle(Number degrees) { return set("startAngle", degrees); }
    public Element sweepAngle(Number degrees) { return set("sweepAngle", degrees); }
    public Element radius(Number radius) { return set("radius", radius); }
    public Element radius(String radius) { return set("radius", radius); }
    public Element width(Number width) { return set("width", width); }
    public Element startRadius(String radius) { return set("startRadius", radius); }
    public Element endRadius(String radius) { return set("endRadius", radius); }
    public Element startWidth(String width) { return set("startWidth", width); }
    public Element endWidth(Number width) { return set("endWidth", width); }
}

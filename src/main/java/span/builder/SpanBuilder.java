/*
 * Text is kept in a StringBuilder and spans in a deque used as a stack, so the deque holds the
 * newest span first. Appending a Spanned copies its spans, shifted by the current length, before
 * the text is added. getSpansInRange and subSequence return spans in insertion order.
 * toSpannableStringBuilder sets the spans on a ReverseSpanBuilder, whose type makes copySpans walk
 * them backwards if that result is appended again.
 */
package span.builder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * A builder of text with spans, similar to {@link SpannableStringBuilder}.
 * Unlike {@link SpannableStringBuilder}, the spans are kept in an internal list
 * instead of being set on the text while it is built.
 *
 * {@link SpanBuilder#toSpannableStringBuilder()} can be used to obtain a
 * {@link SpannableStringBuilder}, if required.
 *
 */
public class SpanBuilder implements CharSequence, Appendable {

    /**
     * Holds characters only; spans never live here.
     */
    private final StringBuilder text;

    /**
     * push adds at the head, so the deque's normal iteration is newest first and
     * descendingIterator gives insertion order. Start and end are absolute offsets into text.
     */
    private final Deque<SpanEntry> spans;

    public SpanBuilder() {
        this("");
    }

    public SpanBuilder(CharSequence source) {
        spans = new ArrayDeque<>(8);
        //noinspection ConstantConditions
        text = new StringBuilder(source);
        // Spans of a Spanned source are copied at offset 0; any other CharSequence adds none.
        copySpans(0, source);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // An empty or invalid range finds no spans, so the plain slice is taken and StringBuilder
        // enforces the bounds.
        final List<SpanEntry> subSpans = getSpansInRange(start, end);
        final CharSequence result;
        if (subSpans.isEmpty()) {
            result = text.subSequence(start, end);
        } else {
            final CharSequence subSequence = text.subSequence(start, end);
            final SpannableStringBuilder subBuilder = new SpannableStringBuilder(subSequence);
            final int builderLength = subBuilder.length();
            for (SpanEntry span: subSpans) {
                // Spans are clipped to the slice. Example: for a span at 2..8 and
                // subSequence(5,9), the span starts at max(0, -3) = 0 and ends at min(4, 3) = 3 in
                // the result.
                final int intersectStart = Math.max(0, span.start - start);
                final int intersectEnd = Math.min(builderLength, span.end - start);
                subBuilder.setSpan(span.span, intersectStart, intersectEnd, span.flags);
            }
            result = subBuilder;
        }
        return result;
    }

    private void copySpans(int offset, CharSequence source) {
        if (source instanceof Spanned) {
            final Spanned spanned = (Spanned) source;
            // offset converts source positions into this builder's coordinates, so it must be the
            // length before the source text is appended.
            final boolean reverse = spanned instanceof ReverseSpanBuilder;
            final int length = spanned.length();
            final Object[] objects = spanned.getSpans(0, length, Object.class);
            final int size = objects == null ? 0 : objects.length;
            if (size > 0) {
                if (reverse) {
                    for (int i = size - 1; i >= 0; i--) {
                        // Apply the spans in reverse order.
                        final Object span = objects[i];
                        pushSpan(span, offset + spanned.getSpanStart(span), offset + spanned.getSpanEnd(span), spanned.getSpanFlags(span));
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        final Object span = objects[i];
                        pushSpan(span, offset + spanned.getSpanStart(span), offset + spanned.getSpanEnd(span), spanned.getSpanFlags(span));
                    }
                }
            }
        }
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public SpanBuilder append(CharSequence seq) {
        // Spans are copied before the text is added so that length() is still the insertion
        // offset; reversing the two steps would shift every copied span by seq's length.
        copySpans(this.length(), seq);
        this.text.append(seq);
        return this;
    }

    @Override
    public SpanBuilder append(CharSequence seq, int start, int end) {
        // Spans carry over only if seq.subSequence returns a Spanned; their positions are then
        // relative to the slice.
        final CharSequence sequence = seq.subSequence(start, end);
        copySpans(this.length(), sequence);
        this.text.append(sequence);
        return this;
    }

    /**
     * Appends characters only and never looks for spans.
     */
    public SpanBuilder appendText(String text) {
        this.text.append(text);
        return this;
    }

    @Override
    public SpanBuilder append(char c) {
        this.text.append(c);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }

    /**
     * With empty text this reads index -1 and throws an IndexOutOfBoundsException.
     */
    public char lastChar() {
        int i = length();
        return text.charAt(i - 1);
    }

    /**
     * No range check is done here; applySpan is the checked entry point.
     */
    public SpanBuilder pushSpan(Object span, int start, int end, int flags) {
        this.spans.push(new SpanEntry(span, start, end, flags));
        return this;
    }

    /**
     * Null spans and invalid ranges are dropped silently. Example: with length 5, start 3 and end
     * 3 is ignored, because end must exceed start.
     */
    public static void applySpan(SpanBuilder builder, Object span, int start, int end) {
        if (span == null) {
            return;
        }
        final int length = builder.length();
        if (!isValidRange(length, start, end)) {
            return;
        }
        applySpans(builder, span, start, end);
    }

    private static void applySpans(SpanBuilder builder, Object span, int start, int end) {
        if (span == null) {
            return;
        }
        // Arrays are flattened recursively, so each element gets the same range and
        // SPAN_EXCLUSIVE_EXCLUSIVE flags, and null elements are skipped.
        if (span.getClass().isArray()) {
            final Object[] array = (Object[]) span;
            for (Object o : array) {
                applySpans(builder, o, start, end);
            }
        } else {
            builder.pushSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public List<SpanEntry> getSpansInRange(int start, int end) {
        final int length = length();
        if (!isValidRange(length, start, end)) {
            return Collections.emptyList();
        }
        final List<SpanEntry> collection;
        if (start == 0 && length == end) {
            // The whole text is requested: return all spans in insertion order
            final List<SpanEntry> copy = new ArrayList<>(spans);
            Collections.reverse(copy);
            collection = Collections.unmodifiableList(copy);
        } else {
            final List<SpanEntry> list = new ArrayList<>(0);
            for (Iterator<SpanEntry> it = spans.descendingIterator(); it.hasNext(); /* no op */) {
                final SpanEntry entry = it.next();
                // The three tests keep spans that start inside the range, end inside it, or cover
                // it. Example: for range 4..8, spans 5..12, 1..6 and 0..10 are kept, while 8..9 is
                // dropped because it starts at the exclusive end.
                if (entry.start >= start && entry.start < end) {
                    list.add(entry);
                } else if (entry.end <= end && entry.end > start) {
                    list.add(entry);
                } else if (entry.start < start && entry.end > end) {
                    list.add(entry);
                }
            }
            collection = Collections.unmodifiableList(list);
        }
        return collection;
    }

    static boolean isValidRange(int length, int start, int end) {
        // The range must be non-empty and lie within 0..length; start == end counts as invalid.
        return end > start && start >= 0 && end <= length;
    }

    public SpannableStringBuilder toSpannableStringBuilder() {
        // Spans are set newest first, in the deque's iteration order.
        final SpannableStringBuilder span = new ReverseSpanBuilder(text);
        for (Iterator<SpanEntry> it = spans.iterator(); it.hasNext(); /* no op */) {
            final SpanEntry entry = it.next();
            span.setSpan(entry.span, entry.start, entry.end, entry.flags);
        }
        return span;
    }

    /**
     * Marker subclass with no added behaviour; copySpans checks only its type.
     */
    static class ReverseSpanBuilder extends SpannableStringBuilder {

        ReverseSpanBuilder(CharSequence text) {
            super(text);
        }

    }

    /**
     * span and flags are fixed, while start and end can change. getSpansInRange returns these same
     * objects rather than copies, so changing a returned entry changes the builder's span.
     */
    public static class SpanEntry {
        public final Object span;
        public int start;
        public int end;
        public final int flags;

        SpanEntry(Object span, int start, int end, int flags) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }

    }

}

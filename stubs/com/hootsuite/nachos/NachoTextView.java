// Stand-in for com.hootsuite.nachos.NachoTextView (nachos, not served): a MultiAutoCompleteTextView
// whose typed text becomes chips (ChipSpans over the text) when a chip terminator is typed, or,
// with a ChipifyingNachoValidator, when the view is validated. Text not in chips is the tokens.
// A touched chip is reported to OnChipClickListener and, if enabled, turns back into text.
package com.hootsuite.nachos;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

import com.hootsuite.nachos.chip.Chip;
import com.hootsuite.nachos.chip.ChipSpan;
import com.hootsuite.nachos.validator.ChipifyingNachoValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NachoTextView extends MultiAutoCompleteTextView {
    /** A terminator turns all text not in chips into chips. */
    public static final int BEHAVIOR_CHIPIFY_ALL = 0;
    /** A terminator turns the text typed just before it into a chip. */
    public static final int BEHAVIOR_CHIPIFY_CURRENT_TOKEN = 1;
    /** A terminator turns all text before it that is not in chips into chips. */
    public static final int BEHAVIOR_CHIPIFY_TO_TERMINATOR = 2;

    public interface OnChipClickListener {
        void onChipClick(Chip chip, MotionEvent event);
    }

    private static final int CHIP_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private final Map<Character, Integer> terminators = new HashMap<>();
    private final float chipPadding;
    private ChipifyingNachoValidator nachoValidator;
    private boolean editChipOnTouch;
    private boolean moveChipToEnd;
    private boolean chipifyUnterminatedTokensOnEdit;
    private OnChipClickListener onChipClickListener;
    private boolean changing;

    public NachoTextView(Context context) {
        this(context, null);
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chipPadding = 8 * getResources().getDisplayMetrics().density;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!changing) {
                    changing = true;
                    try {
                        dropEditedChips(editable);
                        handleTerminators(editable);
                    } finally {
                        changing = false;
                    }
                }
            }
        });
    }

    /** behavior is one of the BEHAVIOR_ constants. */
    public void addChipTerminator(char terminator, int behavior) {
        terminators.put(terminator, behavior);
    }

    public void setNachoValidator(ChipifyingNachoValidator validator) {
        nachoValidator = validator;
    }

    /**
     * A touched chip turns back into text, moved to the end of the text if moveChipToEnd; with
     * chipifyUnterminatedTokens the text not yet in chips becomes chips first.
     */
    public void enableEditChipOnTouch(boolean moveChipToEnd, boolean chipifyUnterminatedTokens) {
        editChipOnTouch = true;
        this.moveChipToEnd = moveChipToEnd;
        this.chipifyUnterminatedTokensOnEdit = chipifyUnterminatedTokens;
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        onChipClickListener = listener;
    }

    /** The chips in text order. */
    public List<Chip> getAllChips() {
        return new ArrayList<Chip>(Arrays.asList(sortedChips(getText())));
    }

    public List<String> getChipValues() {
        List<String> values = new ArrayList<>();
        for (ChipSpan chip : sortedChips(getText())) {
            values.add(chip.getText().toString());
        }
        return values;
    }

    /** The trimmed runs of text that are not in chips. */
    public List<String> getTokenValues() {
        List<String> values = new ArrayList<>();
        Editable text = getText();
        for (int[] gap : gaps(text)) {
            String token = text.subSequence(gap[0], gap[1]).toString().trim();
            if (!token.isEmpty()) {
                values.add(token);
            }
        }
        return values;
    }

    /** Turns every run of text that is not in chips into a chip. */
    public void chipifyAllUnterminatedTokens() {
        boolean wasChanging = changing;
        changing = true;
        try {
            Editable text = getText();
            List<int[]> gaps = gaps(text);
            for (int i = gaps.size() - 1; i >= 0; i--) {
                chipify(text, gaps.get(i)[0], gaps.get(i)[1]);
            }
        } finally {
            changing = wasChanging;
        }
    }

    @Override
    public void performValidation() {
        if (nachoValidator != null) {
            nachoValidator.validate(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled()) {
            Editable text = getText();
            int offset = getOffsetForPosition(event.getX(), event.getY());
            for (ChipSpan chip : sortedChips(text)) {
                int start = text.getSpanStart(chip);
                int end = text.getSpanEnd(chip);
                if (offset >= start && offset < end || (offset == end && offset == text.length())) {
                    if (onChipClickListener != null) {
                        onChipClickListener.onChipClick(chip, event);
                    }
                    if (editChipOnTouch) {
                        editChip(chip);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void editChip(ChipSpan chip) {
        changing = true;
        try {
            Editable text = getText();
            if (chipifyUnterminatedTokensOnEdit) {
                chipifyAllUnterminatedTokens();
            }
            int start = text.getSpanStart(chip);
            int end = text.getSpanEnd(chip);
            text.removeSpan(chip);
            if (moveChipToEnd) {
                CharSequence chipText = text.subSequence(start, end).toString();
                text.delete(start, end);
                text.append(chipText);
                setSelection(text.length());
            } else {
                setSelection(end);
            }
        } finally {
            changing = false;
        }
        requestFocus();
    }

    /** A chip whose text was edited is text again. */
    private void dropEditedChips(Editable text) {
        for (ChipSpan chip : text.getSpans(0, text.length(), ChipSpan.class)) {
            int start = text.getSpanStart(chip);
            int end = text.getSpanEnd(chip);
            if (!text.subSequence(start, end).toString().contentEquals(chip.getText())) {
                text.removeSpan(chip);
            }
        }
    }

    private void handleTerminators(Editable text) {
        int index;
        while ((index = firstTerminator(text)) >= 0) {
            int behavior = terminators.get(text.charAt(index));
            text.delete(index, index + 1);
            List<int[]> gaps = gaps(text);
            for (int i = gaps.size() - 1; i >= 0; i--) {
                int start = gaps.get(i)[0];
                int end = gaps.get(i)[1];
                if (behavior == BEHAVIOR_CHIPIFY_ALL) {
                    chipify(text, start, end);
                } else if (start < index && (behavior == BEHAVIOR_CHIPIFY_TO_TERMINATOR || end >= index)) {
                    // The current token is the run that reaches the terminator's place.
                    chipify(text, start, Math.min(end, index));
                }
            }
        }
    }

    private int firstTerminator(Editable text) {
        for (int[] gap : gaps(text)) {
            for (int i = gap[0]; i < gap[1]; i++) {
                if (terminators.containsKey(text.charAt(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Makes the trimmed text of start..end one chip; a blank run is removed. */
    private void chipify(Editable text, int start, int end) {
        String token = text.subSequence(start, end).toString().trim();
        text.replace(start, end, token);
        if (!token.isEmpty()) {
            text.setSpan(new ChipSpan(token, CHIP_COLOR, chipPadding), start, start + token.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static ChipSpan[] sortedChips(final Editable text) {
        ChipSpan[] chips = text.getSpans(0, text.length(), ChipSpan.class);
        Arrays.sort(chips, new Comparator<ChipSpan>() {
            @Override
            public int compare(ChipSpan a, ChipSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        return chips;
    }

    /** The runs of text between the chips, as start and end offsets. */
    private static List<int[]> gaps(Editable text) {
        List<int[]> gaps = new ArrayList<>();
        int position = 0;
        for (ChipSpan chip : sortedChips(text)) {
            int start = text.getSpanStart(chip);
            if (start > position) {
                gaps.add(new int[]{position, start});
            }
            position = Math.max(position, text.getSpanEnd(chip));
        }
        if (position < text.length()) {
            gaps.add(new int[]{position, text.length()});
        }
        return gaps;
    }
}

// Stand-in for com.hootsuite.nachos.chip.Chip (nachos, not served): one chip of a NachoTextView.
package com.hootsuite.nachos.chip;

public interface Chip {
    CharSequence getText();
}

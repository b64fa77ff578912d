// Stand-in for com.hootsuite.nachos.validator.ChipifyingNachoValidator (nachos, not served): when
// the NachoTextView is validated (it loses focus), the text not yet in chips becomes chips.
package com.hootsuite.nachos.validator;

import com.hootsuite.nachos.NachoTextView;

public class ChipifyingNachoValidator {
    public void validate(NachoTextView nachoTextView) {
        nachoTextView.chipifyAllUnterminatedTokens();
    }
}

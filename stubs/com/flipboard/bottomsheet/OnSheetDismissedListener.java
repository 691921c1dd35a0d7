/*
 * Stand-in for Flipboard's bottomsheet library (com.flipboard:bottomsheet-core), which no registry
 * serves: the callback for a sheet that has closed.
 */
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}

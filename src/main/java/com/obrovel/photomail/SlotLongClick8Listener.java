/*
 * Ties one calendar cell's long press to the fragment's delete confirmation. The fragment is fixed
 * at construction, but cellTexts[8] is read only when pressed, so later changes to that entry take
 * effect.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotLongClick8Listener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    SlotLongClick8Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 8. Returning true keeps a release from firing a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[8]);
        return true;
    }
}

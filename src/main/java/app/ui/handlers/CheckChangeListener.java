package app.ui.handlers;

import android.widget.CompoundButton;
import com.google.android.material.chip.Chip;
import com.norletor.phonekeyboard.presentation.keyboardsetting.KeyboardSettingFragment;

import kotlin.jvm.functions.Function1;

// Shared check listener; the type selects which target handles the change.
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int type;
   public final Object target;

   public CheckChangeListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // type must match target: 0 for SwitchRow. A mismatch throws ClassCastException.
      switch (this.type) {
         case 0:
            SwitchRow switchRow = (SwitchRow)this.target;
            // Stored before the callback runs, so the callback reading the row sees the new state.
            switchRow.checked = isChecked;
            Function1 onChange = switchRow.onChange;
            Boolean value = isChecked;
            onChange.invoke(value);
            break;
         default:
            // Only SwitchRow (type 0) builds this listener.
            break;
      }

   }
}

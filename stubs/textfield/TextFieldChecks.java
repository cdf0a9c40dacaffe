// Stand-in for Material's EditTextUtils.
package textfield;

import android.text.InputType;
import android.widget.EditText;

public final class TextFieldChecks {
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }
}

// Stand-in for Material's DropdownMenuEndIconDelegate: its dropdown field and end icon.
package app.platform.adapters;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public View endIconView;
}

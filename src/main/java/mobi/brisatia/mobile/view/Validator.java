package mobi.brisatia.mobile.view;

import android.text.TextUtils;
import android.widget.EditText;

/** Checks of an input field; a failed check puts its message on the field. */
public final class Validator {
    private Validator() {
    }

    /**
     * Blank or whitespace-only text fails; the field's hint, when it has one, becomes the error
     * message, and focus moves to the field.
     */
    public static boolean validateNull(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setError(editText.getHint() != null ? editText.getHint() : "不能为空");
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean validateMobile(EditText editText) {
        // Surrounding spaces are trimmed first; matches() needs the whole text to fit, so exactly
        // 11 digits.
        if (!editText.getText().toString().trim().matches("1\\d{10}")) {
            editText.setError("请输入正确的手机号");
            editText.requestFocus();
            return false;
        }
        return true;
    }
}

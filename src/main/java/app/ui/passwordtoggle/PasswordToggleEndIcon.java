/*
 * End-icon delegate that toggles whether the attached EditText's text is masked. A click goes to
 * the shared click listener. Visibility is judged from the EditText's transformation method: any
 * method other than PasswordTransformationMethod counts as visible, and so does having no EditText
 * attached. The icon state is refreshed both at setup and whenever a new EditText is attached.
 */
package app.ui.passwordtoggle;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleEndIcon extends EndIconDelegate {
  public EditText editText;

  public final PasswordToggleClickListener clickListener = new PasswordToggleClickListener(this, 2);
  public int iconRes = 2131165400;

  /**
   * An iconRes of 0 keeps the default drawable; any other value replaces it.
   */
  public PasswordToggleEndIcon(EndIconHost host, int iconRes) {
    super(host);
    if (iconRes != 0) {
      this.iconRes = iconRes;
    }
  }

  @Override
  public void setUpEndIcon() {
    refreshIconState();
  }

  @Override
  public int getIconContentDescriptionRes() {
    return 2131820763;
  }

  @Override
  public int getIconRes() {
    return iconRes;
  }

  @Override
  public View.OnClickListener getOnIconClickListener() {
    return clickListener;
  }

  @Override
  public boolean isIconActivatable() {
    return true;
  }

  @Override
  public boolean isPasswordVisible() {
    // Returns true before any EditText is attached.
    return editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Override
  public void onEditTextAttached(EditText editText) {
    // The field always holds the most recently attached EditText; earlier ones are no longer
    // tracked.
    this.editText = editText;
    refreshIconState();
  }

  @Override
  public void maskIfPasswordInput() {
    // Masks the text only when the input type equals one of these four password variation values;
    // any other input type is left as it is.
    if (editText != null
        && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType()
                == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            || editText.getInputType()
                == InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public void hidePassword() {
    // Does nothing while no EditText is attached.
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }  
}

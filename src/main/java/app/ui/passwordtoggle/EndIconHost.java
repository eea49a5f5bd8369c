package app.ui.passwordtoggle;

/**
 * The field that shows an end icon; it redraws the icon from its delegate's state.
 */
public interface EndIconHost {
    void refreshEndIconState();
}

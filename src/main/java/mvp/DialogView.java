/*
 * Lets a presenter describe a dialog as data and hand it to the screen. A DialogModel holds the
 * title, the text and the buttons, and each DialogButton pairs a label with a Kotlin Function0
 * that the screen calls when the button is pressed. The constructors reject null arguments at
 * once, so the screen never has to check them.
 */
package mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A screen that can show a simple dialog with a title, a text and buttons.
 */
public interface DialogView {

    void showDialog(DialogModel dialog);

    final class DialogModel {
        private final String title;
        private final String info;
        private final List<DialogButton> buttons;

        public DialogModel(String title, String info, List<DialogButton> buttons) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(info, "info");
            Intrinsics.checkNotNullParameter(buttons, "buttons");
            this.title = title;
            this.info = info;
            // The list is stored as passed, not copied, so later changes to it show through
            // getButtons.
            this.buttons = buttons;
        }

        public final String getTitle() {
            return title;
        }

        public final String getInfo() {
            return info;
        }

        public final List<DialogButton> getButtons() {
            return buttons;
        }
    }

    /**
     * A button with its label and the action it runs when pressed.
     */
    final class DialogButton {
        private final String text;
        /**
         * Function0<Unit>: invoke() runs the action and returns Unit.
         */
        private final Function0<Unit> action;

        public DialogButton(String text, Function0<Unit> action) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(action, "action");
            this.text = text;
            this.action = action;
        }

        public final String getText() {
            return text;
        }

        public final Function0<Unit> getAction() {
            return action;
        }
    }
}

/*
 * Masks password fields by wrapping the text in a view that shows every character as an asterisk
 * while keeping the real length.
 */
package cn.fennoto.visainterview.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Describe: 密码以星号显示
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        private final CharSequence source;

        PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            // Every index gives '*', whatever the source holds there.
            return '*';
        }

        @Override
        public int length() {
            // The length follows the source, so the mask grows and shrinks as the user types.
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Returns the unmasked slice of the source, not asterisks.
            return source.subSequence(start, end);
        }
    }
}

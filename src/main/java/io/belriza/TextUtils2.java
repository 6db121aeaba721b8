package io.belriza;

final class TextUtils2 {
    private TextUtils2() {
    }

    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

package me.dm7.barcodescanner.zxing;

/**
 * Same id values as the core package's R$id; changing one leaves them mismatched.
 */
public final class R$id {
    public static final int camera_preview = 2131362089;
    public static final int view_finder_view = 2131365460;

    private R$id() {
    }
}

package me.dm7.barcodescanner.core;

/**
 * Same id and layout values as the zxing package's R, so both name one view and one layout.
 */
public final class R {
    public static final class id {
        public static final int camera_preview = 2131362089;
        public static final int view_finder_view = 2131365460;

        private id() {
        }
    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 2131559417;

        private layout() {
        }
    }

    private R() {
    }
}

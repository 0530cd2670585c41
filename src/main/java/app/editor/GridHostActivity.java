package app.editor;

/**
 * The activity hosting the sticker grids: a picked sticker's drawable goes to loadStickerBitmap.
 */
public interface GridHostActivity {
    void loadStickerBitmap(int resId);
}

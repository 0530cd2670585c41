// Stands in for a Mobile Ads task run by StickerTask kind 12.
package Q1;

public interface m_2 {
    void a();
}

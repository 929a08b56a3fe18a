/*
 * Adds the icon's pixel width and height to a feature tile.
 */
package app.item;

/**
 * A feature tile whose icon is shown at its own size in pixels.
 */
public interface SizedFutureItem extends FutureItem {

    int getWidth();

    int getHeight();
}

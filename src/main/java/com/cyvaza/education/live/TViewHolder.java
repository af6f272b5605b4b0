package com.cyvaza.education.live;

/**
 * Base of the view holders a TAdapterDelegate names for each position.
 */
public abstract class TViewHolder {
}

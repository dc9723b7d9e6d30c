/*
 * Gives callers each card view by position, the card count, and a base elevation.
 */
package ixveria.tnpscthozhan.Adapters;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 5;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}

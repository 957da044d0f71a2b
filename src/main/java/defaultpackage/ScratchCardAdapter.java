/*
 * Feeds a grid of scratch-card icons: getView inflates or reuses an ImageView cell and sets its
 * drawable from the icon type, and once revealAll sets the revealed flag and redraws, the icons
 * that don't match the winning type are dimmed.
 */
package defaultpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormelin.go.R;

import java.util.List;

/**
 * The icons of a scratch card in its grid. Once revealed, the icons that match the card's winning
 * icon stand out and the others fade.
 */
public class ScratchCardAdapter extends BaseAdapter {

    private final Context context;
    private final List<ScratchCard> cards;
    private final int winIconType;
    /**
     * Starts false, so every icon stays fully opaque until revealAll; nothing sets it back.
     */
    private boolean revealed;

    public ScratchCardAdapter(Context context, List<ScratchCard> cards, int winIconType) {
        this.context = context;
        this.cards = cards;
        this.winIconType = winIconType;
    }

    public void revealAll() {
        revealed = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public ScratchCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView is cast straight to ImageView, so scrap_card_cell's root must be an
        // ImageView.
        ImageView icon = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.scrap_card_cell, parent, false));
        int iconType = cards.get(position).getIconType();
        icon.setImageResource(ScratchCardUtils.getWinIconRes(iconType));
        // With winIconType 3, after the reveal a type 3 icon keeps alpha 1 while a type 5 icon
        // drops to 0.3.
        icon.setAlpha(!revealed || iconType == winIconType ? 1f : 0.3f);
        return icon;
    }
}

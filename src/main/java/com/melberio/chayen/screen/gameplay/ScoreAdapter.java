/*
 * Lists the words of a round, one row per word paired with a flag. Each row is inflated from
 * item_score through the inflater given to the constructor, shows the word text, and picks the
 * correct icon when the flag is true or the pass icon when it is false. The ViewHolder binds its
 * two views as it is created.
 */
package com.melberio.chayen.screen.gameplay;

import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jalberio.recyclerviewlistadapter.ItemViewHolder;
import com.github.jalberio.recyclerviewlistadapter.RecycleViewListAdapter;
import com.melberio.chayen.R;

import java.util.List;

public class ScoreAdapter extends RecycleViewListAdapter<Pair<String, Boolean>, ScoreAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;

    public ScoreAdapter(List<Pair<String, Boolean>> list, LayoutInflater layoutInflater) {
        super(list, null);

        this.layoutInflater = layoutInflater;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Uses the stored inflater and ignores the one passed in. attachToRoot is false because
        // the RecyclerView adds the row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_score, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, Pair<String, Boolean> item) {
        viewHolder.text.setText(item.first);

        if (item.second) {
            viewHolder.image.setImageResource(R.drawable.ic_correct);
        } else {
            viewHolder.image.setImageResource(R.drawable.ic_pass);
        }
    }

    public static class ViewHolder extends ItemViewHolder<Pair<String, Boolean>, ViewHolder> {

        @Bind(R.id.text)
        TextView text;

        @Bind(R.id.image)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding in the constructor means text and image are set before onBindViewHolder
            // first uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}

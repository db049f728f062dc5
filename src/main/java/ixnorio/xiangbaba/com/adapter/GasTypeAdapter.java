/*
 * Shows a fixed array of strings in an AdapterView, one item_gas_type row per string with the
 * string in its typeName text. The array passed to the constructor is the whole data set, and each
 * row's position serves as both its index and its id.
 */
package ixnorio.xiangbaba.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.utils.ViewHolderUtils;

public class GasTypeAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Starts as an empty array, but the constructor always replaces it with the caller's array, so
     * the count and the rows follow that array.
     */
    String[] items = {};

    public GasTypeAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id belongs to whatever string sits at that index now.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Inflate only when no recycled row is handed in; a reused row keeps its views and only
        // its text is reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_gas_type, null);

        TextView tvType = ViewHolderUtils.findViewCached(convertView, R.id.typeName);
        LinearLayout layout = ViewHolderUtils.findViewCached(convertView, R.id.layout);

        tvType.setText(items[position]);

        return convertView;
    }
}

/*
 * Click handler that opens SearchActivity from HomeXiuwenFragment.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.SearchActivity;
import com.veldato.zhengan.fragment.HomeXiuwenFragment;

public class HomeXiuwenSearchClickListener implements View.OnClickListener {
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenSearchClickListener(HomeXiuwenFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), SearchActivity.class);
        // The type is sent as the String "1", so the receiver must read it with getStringExtra;
        // getIntExtra would not find it.
        intent.putExtra("type", "1");
        this.fragment.startActivity(intent);
    }
}

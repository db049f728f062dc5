/*
 * A fragment that shows one message's title and content. onCreateView binds the views, reads
 * "messageId" from the host activity's intent, then asks the presenter for the token and the
 * detail, in that order. The result comes back through showDetail, and showProgress adds or
 * removes a LoadingDialogFragment. The back icon finishes the host activity.
 */
package ixnorio.xiangbaba.com.view.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.bean.NewsDetailBean;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.utils.ValueFormatter;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;

public class NewsDetailView extends Fragment implements NewsDetailContract.View {
    View rootView;
    String messageId;
    NewsDetailContract.Presenter presenter;

    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.messageContent)
    TextView messageContent;
    @BindView(R.id.messageTitle)
    TextView messageTitle;

    @OnClick(R.id.leftToolbarImg)
    void click() {
        closeView();
    }

    public void closeView(){
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_detail_view, container, false);
        ButterKnife.bind(NewsDetailView.this, rootView);
        title.setText("消息详情");

        // NewsCenterView's row click puts this extra. If it is absent the value is null and is
        // passed to loadDetail as is.
        messageId = getActivity().getIntent().getStringExtra("messageId");
        presenter.loadAccessToken();
        presenter.loadDetail(messageId);

        return rootView;
    }

    public void setPresenter(NewsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean display) {
        if (display) {
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(), new LoadingDialogFragment());
        } else {
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
        }
    }

    @Override
    public void showDetail(NewsDetailBean bean) {
        // Both texts go through ValueFormatter.toStringOrDefault, so whatever it returns for a
        // missing value is what the user sees.
        messageContent.setText(ValueFormatter.toStringOrDefault(bean.getDriverMessage().getContent()));
        messageTitle.setText(ValueFormatter.toStringOrDefault(bean.getDriverMessage().getTitle()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike NewsCenterView, which does this in onDestroy, this presenter is told as soon as
        // the fragment's views are torn down.
        presenter.onDestroy();
    }
}

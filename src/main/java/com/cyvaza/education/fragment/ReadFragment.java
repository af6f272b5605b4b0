/*
 * Shows one quiz question from a SimulationTestBaseBean.DataBean with its type label, indented
 * title, optional image and lettered options. The question arrives through the argument Bundle.
 * The options come from a static list on SimulationTestBaseBean, which getlist prepares from the
 * question just before it is read. One tap on any option locks every option. A right answer marks
 * that option and turns the pager to the next page after 500 ms. A wrong answer marks both the
 * tapped option and the correct one, and reveals the answer letter and explanation.
 */
package com.cyvaza.education.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.SimulationTestBaseBean;

import java.util.ArrayList;
import java.util.List;

public class ReadFragment extends Fragment {
    /**
     * Key under which the question is serialized into the argument Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RelativeLayout rl_prefix;
    private TextView prefix;
    private TextView content, option_content, option, answer_text, real_option;
    private ImageView option_img;
    /**
     * Each ReadFragment uses the pager passed to its newInstance call, or else the pager that
     * holds its view.
     */
    private ViewPager readerViewPager;
    private LinearLayout ll_option, ll_answer_text;
    /**
     * Raw option entries from SimulationTestBaseBean.getOption_list. Each entry must be at least
     * five characters long, because addView drops the first five before display.
     */
    private ArrayList contentlist;
    private RelativeLayout rl_option;
    /**
     * Position of the option being added; addView uses it as both the view id and the child index
     * in ll_option.
     */
    private int mark = 0;
    private SimulationTestBaseBean.DataBean subDataBean;
    private View view;
    private List<View> viewList;
    /**
     * Holders and views listed by option position, which equals each option view's id.
     */
    private List<ViewHolder> viewHolderList;

    /**
     * Letters for option positions, used both for the labels and for the revealed answer. At most
     * 14 options can be labelled.
     */
    private ArrayList<String> optionlist = new ArrayList<String>() {{
        add("A");
        add("B");
        add("C");
        add("D");
        add("E");
        add("F");
        add("G");
        add("H");
        add("I");
        add("J");
        add("K");
        add("L");
        add("M");
        add("N");
    }};

    /**
     * The question goes into the argument Bundle, but the pager is held only in a field and is not
     * part of the arguments.
     */
    public static ReadFragment newInstance(SimulationTestBaseBean.DataBean subDataBean, ViewPager viewPager) {
        ReadFragment fragment = new ReadFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subDataBean);
        fragment.setArguments(args);
        fragment.readerViewPager = viewPager;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments subDataBean stays null, and initView relies on it.
        if (getArguments() != null) {
            subDataBean = (SimulationTestBaseBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.page_layout, container, false);
        if (readerViewPager == null && container instanceof ViewPager) {
            readerViewPager = (ViewPager) container;
        }
        initView();
        return view;
    }

    private void initView() {
        rl_prefix = (RelativeLayout) view.findViewById(R.id.rl_prefix);
        prefix = (TextView) view.findViewById(R.id.prefix);
        content = (TextView) view.findViewById(R.id.content);
        option_img = (ImageView) view.findViewById(R.id.option_img);
        ll_option = (LinearLayout) view.findViewById(R.id.ll_option);
        rl_option = (RelativeLayout) view.findViewById(R.id.rl_option);
        option = (TextView) view.findViewById(R.id.option);
        option_content = (TextView) view.findViewById(R.id.option_content);
        ll_answer_text = (LinearLayout) view.findViewById(R.id.ll_answer_text);
        real_option = (TextView) view.findViewById(R.id.real_option);
        answer_text = (TextView) view.findViewById(R.id.answer_text);
        ll_answer_text.setVisibility(View.GONE);//隐藏答案栏

        // Answer types "1" to "4" set the label; any other value keeps the prefix text from the
        // layout.
        switch (subDataBean.getAnswer_type()) {
            case "1":
                prefix.setText("单选题");
                break;
            case "2":
                prefix.setText("多选题");
                break;
            case "3":
                prefix.setText("填空题");
                break;
            case "4":
                prefix.setText("简答题");
                break;
        }
        // Three full-width spaces indent the title's first line.
        SpannableStringBuilder span = new SpannableStringBuilder("\u3000\u3000\u3000" + subDataBean.getAnswer_title());
        content.setText(span);
        // getlist must run for this question before getOption_list is read, because the option
        // list is read from SimulationTestBaseBean's static state rather than from this fragment.
        SimulationTestBaseBean.getlist(subDataBean);
        // The image URL must be non-null, and the image view is shown only when the URL is
        // non-empty.
        if (!subDataBean.getAnswer_title_img_url().equals("")) {
            option_img.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(subDataBean.getAnswer_title_img_url()).into(option_img);
        }
        contentlist = SimulationTestBaseBean.getOption_list();
        viewList = new ArrayList<>();
        viewHolderList = new ArrayList<>();

        // Removes option views left from an earlier initView before adding one view per entry.
        ll_option.removeAllViews();
        for (int i = 0; i < contentlist.size(); i++) {
            mark = i;
            addView(i);
        }
    }

    private void addView(int i) {
        View optionView = LayoutInflater.from(getActivity()).inflate(R.layout.simulationtest_option, null);
        // The id set here is the option's 0-based position. The click handler reads it back to
        // find the holder and to compare against the 1-based answer.
        optionView.setId(mark);
        ll_option.addView(optionView, mark);
        ViewHolder vh = new ViewHolder();
        vh.id = optionView.getId();
        vh.rl_option = (RelativeLayout) optionView.findViewById(R.id.rl_option);
        vh.option = (TextView) optionView.findViewById(R.id.option);
        vh.img_option = (ImageView) optionView.findViewById(R.id.img_option);
        vh.option_content = (TextView) optionView.findViewById(R.id.option_content);
        vh.option.setText(optionlist.get(i).toString());
        String text = contentlist.get(i).toString().substring(5);
        vh.option_content.setText(text);
        // The listener sits on the inner rl_option, so the handler reaches the positioned view
        // through getParent. This requires rl_option to be a direct child of the inflated root.
        vh.rl_option.setOnClickListener(onClickListener);
        viewHolderList.add(vh);
        viewList.add(optionView);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View view = (View) v.getParent();

            // answer_option is 1-based and must parse as an integer. For example, with answer "3",
            // tapping the option whose id is 2 gives 2 + 1 == 3, which counts as correct.
            int answer_option = Integer.parseInt(subDataBean.getAnswer_option());//正确答案
            if ((view.getId() + 1) == answer_option) {//证明选择的是正确答案
                ViewHolder viewHolder = viewHolderList.get(view.getId());
                viewHolder.option_content.setTextColor(Color.rgb(87, 188, 168));
                viewHolder.option.setVisibility(View.GONE);
                viewHolder.img_option.setVisibility(View.VISIBLE);
                viewHolder.img_option.setBackgroundResource(R.drawable.img_answer_yes);
                // After 500 ms the pager moves to the next page. ViewPager clamps an index
                // past the last page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (readerViewPager == null) {
                            return;
                        }
                        int currentItem = readerViewPager.getCurrentItem();
                        if (++currentItem < 0) {
                            currentItem = 0;
                        }
                        readerViewPager.setCurrentItem(currentItem, true);
                    }
                }, 500);
            } else {//错误答案
                ViewHolder viewHolder = viewHolderList.get(view.getId());//选择错误的view
                viewHolder.option_content.setTextColor(Color.rgb(255, 70, 73));
                viewHolder.option.setVisibility(View.GONE);
                viewHolder.img_option.setVisibility(View.VISIBLE);
                viewHolder.img_option.setBackgroundResource(R.drawable.img_answer_no);
                // The correct option's holder is at answer_option - 1. For example, with answer 3
                // and option 0 tapped, option 0 is marked wrong, option 2 is marked right, and the
                // letter shown is C.
                ViewHolder Holder = viewHolderList.get(answer_option - 1);//正确答案的view
                Holder.option_content.setTextColor(Color.rgb(87, 188, 168));
                Holder.option.setVisibility(View.GONE);
                Holder.img_option.setVisibility(View.VISIBLE);
                Holder.img_option.setBackgroundResource(R.drawable.img_answer_yes);
                rl_prefix.setBackgroundColor(Color.rgb(248, 248, 248));
                ll_answer_text.setVisibility(View.VISIBLE);
                real_option.setVisibility(View.VISIBLE);
                real_option.setBackgroundColor(Color.rgb(248, 248, 248));
                real_option.setText("答案是：" + optionlist.get(answer_option - 1).toString());
                answer_text.setText(subDataBean.getAnswer_text());
            }
            // Every option is greyed and loses its listener, so each question accepts a single tap
            // whether the answer was right or wrong.
            for (int j = 0; j < viewHolderList.size(); j++) {
                ViewHolder layout = viewHolderList.get(j);
                layout.rl_option.setBackgroundColor(Color.rgb(248, 248, 248));
                layout.rl_option.setOnClickListener(null);
            }
        }
    };

    public class ViewHolder {
        private RelativeLayout rl_option;
        private TextView option, option_content;
        private ImageView img_option;
        /**
         * Set to the option's position in addView; -1 remains only in a holder that addView has
         * not filled.
         */
        private int id = -1;

    }
}

/*
 * Fills the pages of a page-based quiz view with simulation-test questions. For page position p,
 * addContent binds question p-1. It sets a type label from the answer type, the question text, and
 * one option row per entry in the static option list, lettered from A onward. Each option row
 * carries its 0-based index as its view id and its question in the tag of its clickable part. The
 * shared click listener compares index+1 with the question's answer_option and marks the row
 * correct on a match. Pages come from getView, which inflates an empty page layout.
 */
package com.cyvaza.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.SimulationTestBaseBean;

import java.util.ArrayList;
import java.util.List;

public class ScanViewAdapter extends PageAdapter {
    Context context;
    /**
     * Questions in page order: page p shows items.get(p-1).
     */
    List<SimulationTestBaseBean.DataBean> items;

    // 预加载的view
    private List<View> viewList;

    // 显示的文字
    private ArrayList contentlist;

    private TextView option,option_content;

    private RelativeLayout rl_option;

    private LinearLayout ll_option;

    AssetManager am;

    /**
     * Index of the option row being added. addContent sets it to the loop index before each
     * addView call.
     */
    private int mark = 0;

    private SimulationTestBaseBean.DataBean data ;
    public ScanViewAdapter(Context context, List<SimulationTestBaseBean.DataBean> items) {
        this.context = context;
        this.items = items;
        this.am = context.getAssets();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void addContent(View view, int position) {
        // Positions outside 1..getCount() leave the page unbound. For example, with 5 questions,
        // positions 1 to 5 bind questions 0 to 4, while 0 or 6 do nothing.
        if (position - 1 >= 0 && position - 1 < getCount()) {
                TextView prefix = (TextView) view.findViewById(R.id
                        .prefix);
            TextView content = (TextView) view.findViewById(R.id
                    .content);
            // 选项的布局
            ll_option = (LinearLayout) view.findViewById(R.id
                    .ll_option);
            rl_option = (RelativeLayout) view.findViewById(R.id
                    .rl_option);
            option = (TextView) view.findViewById(R.id
                    .option);
            option_content = (TextView) view.findViewById(R.id
                    .option_content);

            // This field always holds the question bound most recently; each option row keeps
            // its own question in a tag.
            data= items.get(position - 1);

            // Types "1" to "4" map to single choice, multiple choice, fill-in and short answer.
            // Any other type leaves the prefix text unchanged.
            switch (data.getAnswer_type())
            {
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


            // The three ideographic spaces indent the first line of the question text by three
            // characters.
            SpannableStringBuilder span = new SpannableStringBuilder("　　　"
                    +data.getAnswer_title());
            content.setText(span);
            // 选择题的选项
            SimulationTestBaseBean.getlist(data);
            // getlist is called with the current question just before the static option list is
            // read, and the rows built below come from that list.
            contentlist = SimulationTestBaseBean.getOption_list();
            viewList = new ArrayList<View>();
            // 清除所有子View，一定要写上呀
            ll_option.removeAllViews();
                int i;
                for (i = 0; i < contentlist.size(); i++)
                {
                    mark = i;
                    // 添加选择题目，根据项数
                    addView(i);
                }

        }
    }

    /**
     * Inflates one option row at child index mark (equal to i) and keeps its holder in the row's
     * tag. The view list is rebuilt on every addContent.
     */
    private void addView(int i)
    {
        // 整的选项,自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout
                .simulationtest_option, null);
        // The row's id is its 0-based option index. onClick compares it with the answer.
        view.setId(mark);
        // 绑定id,主要是为了通过view找到当前选项
        ll_option.addView(view, mark);
        // 选项的布局
        ViewHolder vh = new ViewHolder();
        vh.id = view.getId();
        vh.rl_option = (RelativeLayout) view.findViewById(R.id
                .rl_option);
        vh.option = (TextView) view.findViewById(R.id
                .option);
        vh.option_content = (TextView) view.findViewById(R.id
                .option_content);
        // Letters come from optionlist, so an index past its 14 entries (A to N) throws
        // IndexOutOfBoundsException.
        vh.option.setText(optionlist.get(i).toString());
        // 设置选项
        vh.option_content.setText(contentlist.get(i).toString());
        // 设置响应事件
        vh.rl_option.setOnClickListener(onClickListener);
        // Tagging the question onto the clickable part lets the shared listener grade against this
        // row's own question. The data field cannot be used for this because it changes with each
        // bound page.
        vh.rl_option.setTag(data);
        view.setTag(vh);
        viewList.add(view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView() {
        return LayoutInflater.from(context).inflate(R.layout
                .page_layout, null);
    }

    // 选项的内容
    private ArrayList<String> optionlist = new ArrayList<String>()
    {
        {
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
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The clicked view is the option's inner layout, so its parent is the inflated row
            // whose id is the option index.
            View view2 = (View) v.getParent();
            // answer_option is parsed as a 1-based option number, and a non-numeric value throws
            // NumberFormatException. For example, the third row has id 2, so it matches answer "3"
            // and its content becomes "正确". A click on a non-matching row does nothing.
            int answer_option = Integer.parseInt(
                    ((SimulationTestBaseBean.DataBean) v.getTag()).getAnswer_option());
            if ( (view2.getId() + 1)  == answer_option) {
                ViewHolder v1 = (ViewHolder) view2.getTag();
                v1.option_content.setText("正确");
                Toast.makeText(context,"id="+view2.getId(),Toast.LENGTH_SHORT).show();
            }
        }
    };

    // 自定义的内部类，存放选项的一些信息
    public class ViewHolder
    {
        private RelativeLayout rl_option;

        private TextView option,option_content;

        /**
         * Starts at -1, and addView sets it to the row's index.
         */
        private int id = -1;
    }
}

package com.cyvaza.education.jsonbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /teach_cf_us 01055: the questions of a mock exam. answer_list holds a question's option
 * texts in order (A, B, C, ...). getlist turns one question's options into option_list, each line
 * starting with a five-character label such as "A.   ", which the screens drop because they show
 * the letter themselves.
 */
public class SimulationTestBaseBean {
    private static ArrayList<String> option_list = new ArrayList<>();

    private String msg_code;
    private List<DataBean> data;

    public static ArrayList<String> getOption_list() {
        return option_list;
    }

    /**
     * Fills option_list with the options of the given question, replacing the previous ones.
     */
    public static void getlist(DataBean dataBean) {
        option_list = new ArrayList<>();
        if (dataBean.getAnswer_list() == null) {
            return;
        }
        for (int i = 0; i < dataBean.getAnswer_list().size(); i++) {
            String label = (char) ('A' + i) + ".";
            while (label.length() < 5) {
                label += " ";
            }
            option_list.add(label + dataBean.getAnswer_list().get(i));
        }
    }

    public String getMsg_code() {
        return msg_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: a question travels to its ReadFragment in the arguments Bundle.
     */
    public static class DataBean implements Serializable {
        private String answer_type;
        private String answer_title;
        private String answer_title_img_url;
        private List<String> answer_list;
        private String answer_option;
        private String answer_text;

        public String getAnswer_type() {
            return answer_type;
        }

        public String getAnswer_title() {
            return answer_title;
        }

        public String getAnswer_title_img_url() {
            return answer_title_img_url;
        }

        public List<String> getAnswer_list() {
            return answer_list;
        }

        public String getAnswer_option() {
            return answer_option;
        }

        public String getAnswer_text() {
            return answer_text;
        }
    }
}

package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Text recognised in a photo: one row per recognised line.
 */
public class ShowCropperedPhotoBase {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}

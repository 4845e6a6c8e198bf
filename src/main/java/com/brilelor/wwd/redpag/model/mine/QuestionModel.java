/*
 * Wraps a list of QuestionInfo entries for the FAQ; it is null until the setter runs.
 */
package com.brilelor.wwd.redpag.model.mine;

import java.util.List;

public class QuestionModel {
    private List<QuestionInfo> faq_list;

    public List<QuestionInfo> getFaq_list() {
        return faq_list;
    }

    public void setFaq_list(List<QuestionInfo> faq_list) {
        this.faq_list = faq_list;
    }
}

/*
 * Maps one page of the evaluations a doctor has received. data carries the total record count, the
 * page count and this page's items. Each item has the reviewer's name and picture, the text, a
 * time description and a star score.
 */
package com.vellator.doctor.entity.evaluate;

import com.vellator.doctor.entity.BaseEntity;

import java.util.List;

/**
 * 我的评价列表（evaluationList）
 */
public class EvaluationListEntity extends BaseEntity {

    private EvaluationList data;

    public EvaluationList getData() {
        return data;
    }

    public static class EvaluationList {
        /**
         * recordCount is the total across all pages, while items holds only the current page.
         * Compare the page being loaded with pageCount to decide whether more pages remain.
         */
        private int recordCount;
        private int pageCount;
        private List<Evaluation> items;

        public int getRecordCount() {
            return recordCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<Evaluation> getItems() {
            return items;
        }

        public static class Evaluation {
            private String pic;             //评价人头像
            private String content;
            private String createUser;
            private String createTimeDesc;
            private int score;              //星级

            public String getPic() {
                return pic;
            }

            public String getContent() {
                return content;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getCreateTimeDesc() {
                return createTimeDesc;
            }

            public int getScore() {
                return score;
            }
        }
    }
}

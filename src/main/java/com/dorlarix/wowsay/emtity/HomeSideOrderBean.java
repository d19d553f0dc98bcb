/*
 * Models one page of orders: an envelope, a data object, and a list of order summaries with id,
 * name, cover, status, amount and several time values. All fields are strings and are read-only
 * once Gson fills them.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/order/page（Api.getOrderPage）
 */
public class HomeSideOrderBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String cancelTime;
            private String cover;
            /**
             * createTime and createTimeStr both come from the response. Nothing here derives one
             * from the other or checks that they agree.
             */
            private String createTime;
            private String createTimeStr;
            private String id;
            private String name;
            /**
             * orderStatus and paymentAmount are strings, so status checks are text comparisons,
             * and any sum needs parsing first, such as new BigDecimal("12.50"), rather than adding
             * the strings.
             */
            private String orderStatus;
            private String paymentAmount;
            private String paymentDate;

            public String getCancelTime() {
                return cancelTime;
            }

            public String getCover() {
                return cover;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getPaymentAmount() {
                return paymentAmount;
            }

            public String getPaymentDate() {
                return paymentDate;
            }
        }
    }
}

/*
 * Holds the result of the store pay-detail query: summary amounts and a count at the top level,
 * then a list of date groups that each hold their own sale records. Code, IsSuccess and Message
 * carry the call status. StorePayDetailModel passes the object on only when IsSuccess is true, and
 * otherwise reports Message as the failure text. The class has no logic beyond plain getters and
 * setters.
 */
package com.jh.integralpaycom.entity.resp;

import java.util.List;

public class GetStorePayDetailRes {

    /**
     * Unlike the two double amounts beside it, the sale amount is an int, so it cannot hold a
     * fractional value.
     */
    private int saleMoney;
    private double extractMoney;
    private double payMoney;
    private int totalCount;
    private List<SaleEntityList> saleEntityList;
    /**
     * These status fields keep capitalised names. The boolean getter for IsSuccess is therefore
     * named isIsSuccess.
     */
    private String Code;
    private boolean IsSuccess;
    private String Message;

    public int getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(int saleMoney) {
        this.saleMoney = saleMoney;
    }

    public double getExtractMoney() {
        return extractMoney;
    }

    public void setExtractMoney(double extractMoney) {
        this.extractMoney = extractMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setSaleEntityList(List<SaleEntityList> saleEntityList) {
        this.saleEntityList = saleEntityList;
    }

    public List<SaleEntityList> getSaleEntityList() {
        return saleEntityList;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Defaults to false when never set, so StorePayDetailModel treats a response without this flag
     * as a failure.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * One group pairs a pay date with the sale records listed under it.
     */
    public static class SaleEntityList {

        private String payDate;
        private List<SalList> salList;

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setSalList(List<SalList> salList) {
            this.salList = salList;
        }

        public List<SalList> getSalList() {
            return salList;
        }
        /**
         * A single sale record. StorePayDetailAdapter takes a flat list of these and checks each
         * record's own payDate to decide whether its row shows the date line.
         */
        public static class SalList{
            private String payDate;
            private double extractMoney;
            private double payMoney;
            private int saleMoney;
            private String payAccount;


            public String getPayDate() {
                return payDate;
            }

            public void setPayDate(String payDate) {
                this.payDate = payDate;
            }

            public double getExtractMoney() {
                return extractMoney;
            }

            public void setExtractMoney(double extractMoney) {
                this.extractMoney = extractMoney;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public int getSaleMoney() {
                return saleMoney;
            }

            public void setSaleMoney(int saleMoney) {
                this.saleMoney = saleMoney;
            }

            public void setPayAccount(String payAccount) {
                this.payAccount = payAccount;
            }

            public String getPayAccount() {
                return payAccount;
            }
        }
    }
}

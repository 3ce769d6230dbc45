/*
 * Serializable data holder grouping two BannerInfo lists, two BusinessInfo lists, a list of
 * strings, three cash-flow amounts and an index. It has no logic: each accessor reads or replaces
 * one field and list getters return the stored list itself. Unset lists stay null and numbers
 * default to 0.
 */
package com.briletec.model;

import java.io.Serializable;
import java.util.List;

public class HomePageInfo implements Serializable{
    private List<BannerInfo> reportList;
    private List<BannerInfo> notepadList;
    private List<BusinessInfo> businessList;
    private List<BusinessInfo> stockList;
    private List<String> issueList;
    /**
     * The three cash-flow values are stored independently. Setting one never changes the others,
     * so any relation among them is kept by whoever fills them.
     */
    private double cashFlow;
    private double cashFlowIn;
    private double cashFlowOut;
    /**
     * Nothing here ties this value to the size of issueList, so reading issueList at this index
     * needs a bounds check first.
     */
    private int issueIndex;

    public List<BannerInfo> getReportList() {
        return reportList;
    }

    public void setReportList(List<BannerInfo> reportList) {
        this.reportList = reportList;
    }

    public List<BannerInfo> getNotepadList() {
        return notepadList;
    }

    public void setNotepadList(List<BannerInfo> notepadList) {
        this.notepadList = notepadList;
    }

    public List<BusinessInfo> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<BusinessInfo> businessList) {
        this.businessList = businessList;
    }

    public List<BusinessInfo> getStockList() {
        return stockList;
    }

    public void setStockList(List<BusinessInfo> stockList) {
        this.stockList = stockList;
    }

    public List<String> getIssueList() {
        return issueList;
    }

    public void setIssueList(List<String> issueList) {
        this.issueList = issueList;
    }

    public double getCashFlow() {
        return cashFlow;
    }

    public void setCashFlow(double cashFlow) {
        this.cashFlow = cashFlow;
    }

    public double getCashFlowIn() {
        return cashFlowIn;
    }

    public void setCashFlowIn(double cashFlowIn) {
        this.cashFlowIn = cashFlowIn;
    }

    public double getCashFlowOut() {
        return cashFlowOut;
    }

    public void setCashFlowOut(double cashFlowOut) {
        this.cashFlowOut = cashFlowOut;
    }

    public int getIssueIndex() {
        return issueIndex;
    }

    public void setIssueIndex(int issueIndex) {
        this.issueIndex = issueIndex;
    }
}

package com.briletec.model.email;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of mail/queryMyMailList: the user's own receiving mailbox, the mailboxes bound for
 * import, and checkCount (0 or less shows the warning).
 */
public class MailboxDataInfo implements Serializable {

    private MyMailBean myMail;
    private int checkCount;
    private List<MyMailBean> myBindMailList;

    public MyMailBean getMyMail() {
        return myMail;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public List<MyMailBean> getMyBindMailList() {
        return myBindMailList;
    }

    /**
     * One mailbox. The lastExport* values are text: the time in epoch milliseconds, the count and
     * the status as whole numbers (3 shows the message plain, others in red). state other than 0
     * means an import is running.
     */
    public static class MyMailBean implements Serializable {

        private String id;
        private String icon;
        private String mailAccount;
        private String totalAmount;
        private int totalCount;
        private int readCount;
        private int state;
        private String lastExportTime;
        private String lastExportCount;
        private String lastExportStatus;
        private String lastExportMessage;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getMailAccount() {
            return mailAccount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getLastExportTime() {
            return lastExportTime;
        }

        public String getLastExportCount() {
            return lastExportCount;
        }

        public String getLastExportStatus() {
            return lastExportStatus;
        }

        public String getLastExportMessage() {
            return lastExportMessage;
        }
    }
}

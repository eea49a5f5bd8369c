// Stand-in for a report sender: holds the transport target its reports are flushed to.
package reports;

import runtime.TransportTarget;

public final class ReportSender {
    public final TransportHolder transportHolder;

    public ReportSender(TransportTarget target) {
        this.transportHolder = new TransportHolder(target);
    }

    public static final class TransportHolder {
        public final TransportTarget context;

        TransportHolder(TransportTarget context) {
            this.context = context;
        }
    }
}

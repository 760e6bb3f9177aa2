/*
 * Announces DNS records as a JmDNS timer task. It starts in state ANNOUNCING_1 and fills outgoing
 * packets with every record that the DNS instance or a given service info returns. advanceTask
 * moves to the next state through b(). When the new state fails d(), the task cancels itself and
 * starts the renewer. It runs only while the DNS instance is neither canceling nor canceled.
 */
package app.cloud;

import java.io.IOException;
import java.util.Collection;
import java.util.Timer;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSState;

public class ServiceAnnouncer extends DnsStateTask {
    public ServiceAnnouncer(JmDNSImpl jmDNSImpl) {
        // Passes the base class's default TTL, which getTtl later hands to the record lookups.
        super(jmDNSImpl, DnsStateTask.defaultTtl());
        DNSState state = DNSState.ANNOUNCING_1;
        setTaskState(state);
        // Ties this task to its starting state; cancel undoes the link with removeAssociation
        // before the timer task itself is cancelled.
        associate(state);
    }

    @Override
    public boolean cancel() {
        removeAssociation();
        return super.cancel();
    }

    @Override
    public String getName() {
        StringBuilder sb = new StringBuilder();
        sb.append("Announcer(");
        // With no DNS instance the name reads "Announcer()".
        sb.append(getDns() != null ? getDns().t() : "");
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void advanceTask() {
        setTaskState(getTaskState().b());
        // The order matters: this task is cancelled first, and only then is the renewer started on
        // the same DNS instance.
        if (!getTaskState().d()) {
            cancel();
            getDns().startRenewer();
        }
    }

    @Override
    public DNSOutgoing buildOutgoingForDns(DNSOutgoing out) throws IOException {
        for (DNSRecord record : (Collection<DNSRecord>) getDns().s().a(DNSRecordClass.CLASS_ANY, true, getTtl())) {
            // addAnswer's result replaces out, so the caller gets the last packet that addAnswer
            // returned.
            out = addAnswer(out, null, record);
        }
        return out;
    }

    @Override
    public DNSOutgoing buildOutgoingForInfo(ServiceInfoImpl serviceInfoImpl, DNSOutgoing out) throws IOException {
        for (DNSRecord record : (Collection<DNSRecord>) serviceInfoImpl.y(DNSRecordClass.CLASS_ANY, true, getTtl(),
                getDns().s())) {
            out = addAnswer(out, null, record);
        }
        return out;
    }

    @Override
    public boolean checkRunCondition() {
        // Returns false once the DNS instance is canceling or canceled.
        return (getDns().isCanceling() || getDns().isCanceled()) ? false : true;
    }

    @Override
    public DNSOutgoing createOutgoing() {
        // 33792 is 0x8400, the DNS header flags for a response (0x8000) that is authoritative
        // (0x0400).
        return new DNSOutgoing(33792);
    }

    @Override
    public String getTaskDescription() {
        return "announcing";
    }

    @Override
    public void recoverTask(Throwable th) {
        // Recovery is delegated to J() on the DNS instance; the throwable itself is not used.
        getDns().J();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" state: ");
        sb.append(getTaskState());
        return sb.toString();
    }

    public void scheduleAnnouncement(Timer timer) {
        if (!getDns().isCanceling() && !getDns().isCanceled()) {
            // First run after 1000 ms, then every 1000 ms; nothing is scheduled once shutdown has
            // begun.
            timer.schedule(this, 1000, 1000);
        }
    }
}

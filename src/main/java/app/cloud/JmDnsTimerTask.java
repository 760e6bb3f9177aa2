/*
 * Base for timer tasks that build outgoing DNS messages on a shared JmDNSImpl, with the abstract
 * describe() supplying the text for toString. Each of the four helpers adds one item to a
 * DNSOutgoing. If adding throws IOException, the helper reads e(), o(), E() and f() from the full
 * message, passes flags | 512 to v() and the id to w(), hands the message to jmDns.Q, and retries
 * once on a new DNSOutgoing built from the first three values. Callers must keep using the
 * returned message, which can differ from the one passed in.
 */
package app.cloud;

import java.io.IOException;
import java.util.TimerTask;

import javax.jmdns.impl.DNSIncoming;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;

public abstract class JmDnsTimerTask extends TimerTask {
   
   public final JmDNSImpl jmDns;

   public abstract String describe();

   // On overflow the current message is sent truncated and the record goes into a fresh message.
   public DNSOutgoing sendRecordWithRetry(DNSOutgoing out2, DNSIncoming in, DNSRecord record) throws IOException {
      DNSOutgoing out = out2;

      try {
         out.addAnswer(in, record);
      } catch (IOException e) {
         int flags = out.e();
         boolean multicast = out.o();
         int maxPayload = out.E();
         int id = out.f();
         out.v(flags | 512);
         out.w(id);
         this.jmDns.Q(out);
         // The new message is built from flags as read before v() ran, not from flags | 512. If
         // adding fails again on it, the IOException reaches the caller.
         out = new DNSOutgoing(flags, multicast, maxPayload);
         out.addAnswer(in, record);
      }

      return out;
   }

   public DNSOutgoing sendWithTtlRetry(DNSOutgoing out2, DNSRecord record, long now) throws IOException {
      DNSOutgoing out = out2;

      try {
         out.addAnswer(record, now);
      } catch (IOException e) {
         int flags = out.e();
         boolean multicast = out.o();
         int maxPayload = out.E();
         int id = out.f();
         out.v(flags | 512);
         out.w(id);
         this.jmDns.Q(out);
         out = new DNSOutgoing(flags, multicast, maxPayload);
         out.addAnswer(record, now);
      }

      return out;
   }

   public DNSOutgoing sendQueryWithRetry(DNSOutgoing out2, DNSRecord record) throws IOException {
      DNSOutgoing out = out2;

      try {
         out.z(record);
      } catch (IOException e) {
         int flags = out.e();
         boolean multicast = out.o();
         int maxPayload = out.E();
         int id = out.f();
         out.v(flags | 512);
         out.w(id);
         this.jmDns.Q(out);
         out = new DNSOutgoing(flags, multicast, maxPayload);
         out.z(record);
      }

      return out;
   }

   public DNSOutgoing sendAnswerWithRetry(DNSOutgoing out2, DNSQuestion question) throws IOException {
      DNSOutgoing out = out2;

      try {
         out.addQuestion(question);
      } catch (IOException e) {
         int flags = out.e();
         boolean multicast = out.o();
         int maxPayload = out.E();
         int id = out.f();
         out.v(flags | 512);
         out.w(id);
         this.jmDns.Q(out);
         out = new DNSOutgoing(flags, multicast, maxPayload);
         out.addQuestion(question);
      }

      return out;
   }

   public JmDNSImpl getJmDns() {
      return this.jmDns;
   }

   @Override
   public String toString() {
      return this.describe();
   }

   /**
    * jmDns is assigned only here and is used by every helper to send the full message.
    */
   public JmDnsTimerTask(JmDNSImpl jmDns) {
      this.jmDns = jmDns;
   }
}

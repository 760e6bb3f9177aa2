/*
 * Carries an activity's result code and optional Intent as an immutable Parcelable value.
 * writeToParcel and the Parcel constructor must agree on the order of what they write and read, so
 * any change to one must be made to the other. CREATOR is how the platform rebuilds instances from
 * a Parcel. The companion turns the code into readable text for toString.
 */
package app.cloud;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActivityResult implements Parcelable {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   @JvmField
   @NotNull
   public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
      @Override
      public ActivityResult createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new ActivityResult(parcel);
      }

      @Override
      public ActivityResult[] newArray(int size) {
         return new ActivityResult[size];
      }
   };
   public final int resultCode;
   public final Intent data;

   public ActivityResult(int resultCode, Intent data) {
      this.resultCode = resultCode;
      this.data = data;
   }

   public final Intent getData() {
      return this.data;
   }

   public final int getResultCode() {
      return this.resultCode;
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so no content flags are reported.
      return 0;
   }

   @Override
   public String toString() {
      // For code -1 and no Intent this yields ActivityResult{resultCode=RESULT_OK, data=null}.
      return "ActivityResult{" + "resultCode=" + Companion.resultCodeToString(this.resultCode) + ", data=" + this.data + '}';
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      dest.writeInt(this.resultCode);
      // The flag lets a null Intent round-trip: 0 means nothing follows, so the reader must not
      // try to parse an Intent.
      dest.writeInt(this.data == null ? 0 : 1);
      Intent data = this.data;
      if (data != null) {
         data.writeToParcel(dest, flags);
      }

   }

   public ActivityResult(Parcel parcel) {
      // The result code comes first, then a flag telling whether an Intent follows.
      this(parcel.readInt(), parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel));
      Intrinsics.checkNotNullParameter(parcel, "parcel");
   }

   public static final class Companion {
      public Companion() {
      }

      public final String resultCodeToString(int resultCode) {
         String result;
         // Only 0 and -1 get names; any other code, such as 1, prints as its number.
         switch (resultCode) {
            case 0:
               result = "RESULT_CANCELED";
               break;
            case -1:
               result = "RESULT_OK";
               break;
            default:
               result = String.valueOf(resultCode);
         }

         return result;
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}

/*
 * Parcels a user's Authentication and UserID for passing between Android components. The
 * constructor that reads a Parcel must take the values in the same order that writeToParcel puts
 * them.
 */
package com.renriza.niji.Model

import android.os.Parcel
import android.os.Parcelable

class UserWearModel() : Parcelable {

    var UserID: String? = null
    var UserName: String? = null
        private set
    var Authentication: String? = null
    var UserEmailId: String? = null
        private set
    var UserIP: String? = null
        private set
    var LastLoginDate: String? = null
        private set
    var CreatedDate: String? = null
        private set
    var ModifiedDate: String? = null
        private set

    /**
     * Reads Authentication and then UserID, matching writeToParcel; any field not written stays
     * null.
     */
    constructor(parcel: Parcel) : this() {
        Authentication = parcel.readString()
        UserID = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Authentication)
        parcel.writeString(UserID)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserWearModel> {
        override fun createFromParcel(parcel: Parcel): UserWearModel {
            return UserWearModel(parcel)
        }

        override fun newArray(size: Int): Array<UserWearModel?> {
            return arrayOfNulls(size)
        }
    }
}

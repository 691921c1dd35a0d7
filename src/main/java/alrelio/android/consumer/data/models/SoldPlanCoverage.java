/*
 * Gson builds the tree SoldPlanCoverage, PlanCoverage, CoverageType from nested JSON. All three
 * classes implement Serializable, so the whole tree can pass through a Bundle; a nested type
 * without it would make Java serialization fail at runtime.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A coverage of a sold plan; Status 1 marks an active one.
 */
public class SoldPlanCoverage implements Serializable {

    @SerializedName("SoldPlanCoverageID")
    private int soldPlanCoverageID;
    /**
     * A primitive int reads 0 when the key is missing, so a missing status is never taken for the
     * active value 1.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("PlanCoverage")
    private PlanCoverage planCoverage;

    public SoldPlanCoverage() {
    }

    public int getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public int getStatus() {
        return status;
    }

    public PlanCoverage getPlanCoverage() {
        return planCoverage;
    }

    /**
     * The coverage the plan defines. Its type may come as a nested CoverageType or only as an id.
     */
    public static class PlanCoverage implements Serializable {

        /**
         * This is also a primitive, so a missing id reads as 0 and cannot be told apart from an id
         * of 0.
         */
        @SerializedName("CoverageTypeID")
        private int coverageTypeID;
        /**
         * This is null when the reply carries only the id, so callers that need the type must
         * handle null and use coverageTypeID instead.
         */
        @SerializedName("CoverageType")
        private CoverageType coverageType;

        public int getCoverageTypeID() {
            return coverageTypeID;
        }

        public CoverageType getCoverageType() {
            return coverageType;
        }
    }

    public static class CoverageType implements Serializable {

        @SerializedName("CoverageTypeID")
        private int coverageTypeID;
        @SerializedName("CoverageType")
        private String coverageType;

        public int getCoverageTypeID() {
            return coverageTypeID;
        }

        public String getCoverageType() {
            return coverageType;
        }
    }
}

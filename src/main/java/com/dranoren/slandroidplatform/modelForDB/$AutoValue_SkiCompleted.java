/*
 * Holds one immutable record made of five non-null strings, two ints and seven doubles, and builds
 * it through a nested builder. The builder takes one value per setter and rejects null strings at
 * once. build() then checks that every field was set and passes all fourteen values, in
 * declaration order, to the AutoValue_SkiCompleted constructor. Accessors return the stored
 * values, and equals, hashCode and toString each cover every field in that same order.
 */
package com.dranoren.slandroidplatform.modelForDB;

/**
 * Declared abstract, so it is never created directly; build() creates an AutoValue_SkiCompleted
 * instead and returns it as a SkiCompleted.
 */
abstract class $AutoValue_SkiCompleted extends SkiCompleted{
    /**
     * All fields are final and set once in the constructor. The five String fields can never be
     * null afterwards, and equals and hashCode depend on that because they call methods on them
     * without null checks.
     */
    private final String guidObject;
    private final String guidGroup;
    private final String createdDate;
    private final String deviceDbKey;
    private final String name;
    private final int type;
    private final int difficulty;
    private final double avgSpeed;
    private final double duration;
    private final double linearDistance;
    private final double vertDistance;
    private final double maxSpeed;
    private final double maxSlope;
    private final double avgSlope;

    /**
     * Holds each value in a boxed or reference type so that null means "not set yet". A primitive
     * default of 0 could not be told apart from a value that was deliberately set to 0.
     */
    static class Builder extends SkiCompleted.Builder {
        private String guidObject ;
        private String guidGroup ;
        private String createdDate;
        private String deviceDbKey;
        private String name ;
        /**
         * Integer and Double rather than int and double, so build() can tell which numeric fields
         * were never supplied.
         */
        private Integer type ;
        private Integer difficulty ;
        private Double avgSpeed ;
        private Double duration ;
        private Double linearDistance ;
        private Double vertDistance ;
        private Double maxSpeed ;
        private Double maxSlope ;
        private Double avgSlope ;


        /**
         * Throws as soon as null is passed, so the failure points at the call that supplied it
         * rather than at build(). It returns the builder for chaining, and calling it again simply
         * overwrites the earlier value.
         */
        @Override
        SkiCompleted.Builder guidObject(String guidObject){
            if (guidObject == null) {
                throw new NullPointerException("Null guidObject");
            }
            this.guidObject = guidObject;
            return this;
        }

        @Override
        SkiCompleted.Builder guidGroup(String guidGroup) {
            if (guidGroup == null) {
                throw new NullPointerException("Null guidGroup");
            }
            this.guidGroup = guidGroup;
            return this;
        }

        @Override
        SkiCompleted.Builder createdDate(String createdDate) {
            if (createdDate == null) {
                throw new NullPointerException("Null createdDate");
            }
            this.createdDate = createdDate;
            return this;
        }

        @Override
        SkiCompleted.Builder deviceDbKey(String deviceDbKey) {
            if (deviceDbKey == null) {
                throw new NullPointerException("Null deviceDbKey");
            }
            this.deviceDbKey = deviceDbKey;
            return this;
        }
        @Override
        SkiCompleted.Builder name(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }
        /**
         * Autoboxes the int, so any value counts as set, including 0.
         */
        @Override
        SkiCompleted.Builder type(int type) {
            this.type = type;
            return this;
        }
        @Override
        SkiCompleted.Builder difficulty(int  difficulty) {
            this.difficulty = difficulty;
            return this;
        }
        /**
         * Any double marks the field as set, including 0.0 and NaN.
         */
        @Override
        SkiCompleted.Builder avgSpeed(double avgSpeed){
            this.avgSpeed = avgSpeed;
            return this;
        }
        @Override
        SkiCompleted.Builder duration(double duration){
            this.duration = duration;
            return this;
        }
        @Override
        SkiCompleted.Builder linearDistance(double linearDistance) {
            this.linearDistance = linearDistance;
            return this;
        }
        @Override
        SkiCompleted.Builder vertDistance(double vertDistance){
            this.vertDistance = vertDistance;
            return this;
        }
        @Override
        SkiCompleted.Builder maxSpeed(double maxSpeed){
            this.maxSpeed = maxSpeed;
            return this;
        }
        @Override
        SkiCompleted.Builder maxSlope(double maxSlope ){
            this.maxSlope = maxSlope;
            return this;
        }
        @Override
        SkiCompleted.Builder avgSlope(double avgSlope){
            this.avgSlope = avgSlope;
            return this;
        }
        /**
         * Collects the name of every unset field before failing, so a single exception reports all
         * gaps at once. For example, if only name and avgSlope were never set, the message is
         * "Missing required properties: name avgSlope".
         */
        @Override
        SkiCompleted build() {
            // Each missing name is appended with a leading space, so the names stay separated and
            // the isEmpty test below holds only when every field was set.
            String missing = "";
            if (this.guidObject == null) {
                missing += " guidObject";
            }
            if (guidGroup == null) {
                missing += " guidGroup";
            }
            if (createdDate == null) {
                missing += " createdDate";
            }
            if (deviceDbKey == null) {
                missing += " deviceDbKey";
            }
            if (name == null) {
                missing += " name";
            }
            if (type == null) {
                missing += " type";
            }
            if (difficulty == null) {
                missing += " difficulty";
            }
            if (avgSpeed == null) {
                missing += " avgSpeed";
            }
            if (duration == null) {
                missing += " duration";
            }
            if (linearDistance == null) {
                missing += " linearDistance";
            }
            if (vertDistance == null) {
                missing += " vertDistance";
            }
            if (maxSpeed == null) {
                missing += " maxSpeed";
            }
            if (maxSlope == null) {
                missing += " maxSlope";
            }
            if (avgSlope == null) {
                missing += " avgSlope";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing type, difficulty and the doubles here cannot throw, because the checks
            // above already proved that none of them is null. The builder keeps its values, so
            // calling build() again gives a new, equal record.
            return new AutoValue_SkiCompleted(
                    this.guidObject,
                    this.guidGroup,
                    this.createdDate,
                    this.deviceDbKey,
                    this.name,
                    this.type,
                    this.difficulty,
                    this.avgSpeed,
                    this.duration,
                    this.linearDistance,
                    this.vertDistance,
                    this.maxSpeed,
                    this.maxSlope,
                    this.avgSlope);
        }
    }

    /**
     * Repeats the null checks for callers that bypass the builder. Because each check sits just
     * before its assignment, the first null in parameter order decides which exception is thrown.
     * Numeric values are stored unchecked, so negative or NaN values are accepted.
     */
    $AutoValue_SkiCompleted(
            String guidObject,
            String guidGroup,
            String createdDate,
            String deviceDbKey,
            String name,
            int type,
            int difficulty,
            double avgSpeed,
            double duration,
            double linearDistance,
            double vertDistance,
            double maxSpeed,
            double maxSlope,
            double avgSlope) {

        if (guidObject == null) {
            throw new NullPointerException("Null guidObject");
        }
        this.guidObject = guidObject;
        if (guidGroup == null) {
            throw new NullPointerException("Null guidGroup");
        }
        this.guidGroup = guidGroup;
        if (createdDate == null) {
            throw new NullPointerException("Null createdDate");
        }
        this.createdDate = createdDate;
        if (deviceDbKey == null) {
            throw new NullPointerException("Null deviceDbKey");
        }
        this.deviceDbKey = deviceDbKey;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.type = type;
        this.difficulty = difficulty;
        this.avgSpeed = avgSpeed;
        this.duration = duration;
        this.linearDistance = linearDistance;
        this.vertDistance = vertDistance;
        this.maxSpeed = maxSpeed;
        this.maxSlope = maxSlope;
        this.avgSlope = avgSlope;
    }

    @Override
    public String guidObject() {
        return guidObject;
    }

    @Override
    public String guidGroup() {
        return guidGroup;
    }

    @Override
    public String createdDate() {
        return createdDate;
    }

    @Override
    public String deviceDbKey() {
        return deviceDbKey;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public int difficulty() {
        return difficulty;
    }

    @Override
    public double avgSpeed() {
        return avgSpeed;
    }

    @Override
    public double duration() {
        return duration;
    }

    @Override
    public double linearDistance() {
        return linearDistance;
    }

    @Override
    public double vertDistance() {
        return vertDistance;
    }

    @Override
    public double maxSpeed() {
        return maxSpeed;
    }

    @Override
    public double maxSlope() {
        return maxSlope;
    }

    @Override
    public double avgSlope() {
        return avgSlope;
    }

    /**
     * Lists every field in declaration order, producing for example "SkiCompleted{guidObject=a,
     * guidGroup=b, ..., avgSlope=0.5}", with doubles printed in Java's default format.
     */
    @Override
    public String toString() {
        return "SkiCompleted{" +
                "guidObject=" + guidObject +
                ", guidGroup=" + guidGroup +
                ", createdDate=" + createdDate +
                ", deviceDbKey=" + deviceDbKey +
                ", name=" + name +

                ", type=" + type +
                ", difficulty=" + difficulty +
                ", avgSpeed=" + avgSpeed +
                ", duration=" + duration +
                ", linearDistance=" + linearDistance +
                ", vertDistance=" + vertDistance +
                ", maxSpeed=" + maxSpeed +
                ", maxSlope=" + maxSlope +
                ", avgSlope=" + avgSlope +
                "}";
    }

    /**
     * Accepts any SkiCompleted, not just this class, and reads the other side through its
     * accessors, so different SkiCompleted implementations holding the same values compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SkiCompleted) {
            SkiCompleted that = (SkiCompleted) o;
            // Strings are compared with equals and ints with ==. Doubles are compared through
            // doubleToLongBits, which makes NaN equal NaN but 0.0 differ from -0.0, matching how
            // hashCode mixes the same bits.
            return (this.guidObject.equals(that.guidObject()))
                    && (this.guidGroup.equals(that.guidGroup()))
                    && (this.createdDate.equals(that.createdDate()))
                    && (this.deviceDbKey.equals(that.deviceDbKey()))
                    && (this.name.equals(that.name()))
                    && (this.type == that.type())
                    && (this.difficulty == that.difficulty())
                    && (Double.doubleToLongBits(this.avgSpeed) == Double.doubleToLongBits(that.avgSpeed()))
                    && (Double.doubleToLongBits(this.duration) == Double.doubleToLongBits(that.duration()))
                    && (Double.doubleToLongBits(this.linearDistance) == Double.doubleToLongBits(that.linearDistance()))
                    && (Double.doubleToLongBits(this.vertDistance) == Double.doubleToLongBits(that.vertDistance()))
                    && (Double.doubleToLongBits(this.maxSpeed) == Double.doubleToLongBits(that.maxSpeed()))
                    && (Double.doubleToLongBits(this.maxSlope) == Double.doubleToLongBits(that.maxSlope()))
                    && (Double.doubleToLongBits(this.avgSlope) == Double.doubleToLongBits(that.avgSlope()))
                    ;
        }
        return false;
    }

    /**
     * Mixes the fields in the same order that equals compares them, so equal records always give
     * equal hashes. Reordering or adding fields in one method without the other breaks that rule.
     */
    @Override
    public int hashCode() {
        // Works in long arithmetic and keeps only the low 32 bits at the return. For example, the
        // first step gives h = 1 * 1000003 = 1000003, which is then XORed with guidObject's hash.
        long h = 1;
        h *= 1000003;
        h ^= this.guidObject.hashCode();
        h *= 1000003;
        h ^= this.guidGroup.hashCode();
        h *= 1000003;
        h ^= this.createdDate.hashCode();
        h *= 1000003;
        h ^= this.deviceDbKey.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        // The int fields are XORed in directly; sign extension to long only affects high bits that
        // the final int cast drops.
        h ^= this.type;
        h *= 1000003;
        h ^= this.difficulty;
        h *= 1000003;
        // Each double is reduced to its raw 64-bit pattern and its high half is folded into the
        // low half with >>> 32, so both halves affect the low 32 bits that survive the cast.
        h ^= (Double.doubleToLongBits(this.avgSpeed) >>> 32) ^ Double.doubleToLongBits(this.avgSpeed);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.duration) >>> 32) ^ Double.doubleToLongBits(this.duration);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.linearDistance) >>> 32) ^ Double.doubleToLongBits(this.linearDistance);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.vertDistance) >>> 32) ^ Double.doubleToLongBits(this.vertDistance);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.maxSpeed) >>> 32) ^ Double.doubleToLongBits(this.maxSpeed);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.maxSlope) >>> 32) ^ Double.doubleToLongBits(this.maxSlope);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.avgSlope) >>> 32) ^ Double.doubleToLongBits(this.avgSlope);
        // The cast keeps the low 32 bits of h, so earlier overflow in the long multiplications is
        // harmless and intended.
        return (int) h;
    }
    
}

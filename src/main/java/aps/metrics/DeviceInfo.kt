/*
 * Describes a device with five nullable fields plus two fixed platform strings. Equality and hash
 * cover only the five constructor fields.
 */
package aps.metrics

class DeviceInfo(
    val platformCategory: String?,
    val screenSize: String?,
    val deviceType: String?,
    val connectionType: String?,
    val platformCategoryVersion: String?
) {
    /**
     * Both constants are the same for every instance, so leaving them out of equals and hashCode
     * changes no comparison.
     */
    val osName = "android"
    val appKind = "app"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false

        if (platformCategory != other.platformCategory) return false
        if (screenSize != other.screenSize) return false
        if (deviceType != other.deviceType) return false
        if (connectionType != other.connectionType) return false
        if (platformCategoryVersion != other.platformCategoryVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so a DeviceInfo with all five fields null hashes to 0. The
        // fields are combined with multiplier 31 in constructor order, which keeps the hash
        // consistent with equals.
        var result = platformCategory?.hashCode() ?: 0
        result = 31 * result + (screenSize?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (platformCategoryVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsMetricsDeviceInfo(platformCategory=$platformCategory, screenSize=$screenSize, deviceType=$deviceType, connectionType=$connectionType, platformCategoryVersion=$platformCategoryVersion)"
    }
}

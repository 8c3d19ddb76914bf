package com.telnovel.medialive.pvrclient.Enums;

/****************************************************************************
 * @brief Describes Recording Status
 ***************************************************************************/
public enum RecordingStatus {
    /**
     * Each string equals its constant's name, so toString() and name() give the same text; keep
     * them equal when adding a status.
     */
    NEW("NEW"),
    RECORDING("RECORDING"),
    RECORDED("RECORDED"),
    DELETED("DELETED");

    /**
     * @brief The string associated with a status
     */
    private final String statusString;

    /**
     * @brief Constructs recording status based on given string
     * @param statusString
     */
    RecordingStatus(String statusString) {
        this.statusString = statusString;
    }

    /**
     * @brief Returns the string that represents recording status
     * @return the string that represents recording status
     */
    @Override
    public String toString() {
        return this.statusString;
    }
}

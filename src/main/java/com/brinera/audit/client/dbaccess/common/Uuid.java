package com.brinera.audit.client.dbaccess.common;

/**
 * UUID generator and handle.
 */
public class Uuid implements java.io.Serializable, java.io.Externalizable {
    /**
     * The uuid string that represents a NULL UUID
     */
    public static final String UUID_NULL = "00000000-0000-0000-0000000000000000";

    /**
     * A NULL UUID.
     */
    public static final Uuid NULL_UUID = new Uuid(Uuid.UUID_NULL);

    /**
     * A Uuid representing an empty string
     */
    public static final Uuid EMPTY_UUID = new Uuid("");

    /**
     * An empty uuid list
     */
    public static final Uuid[] EMPTYLIST = {};

    /**
     * An empty uuid[][] list
     */
    public static final Uuid[][] EMPTY_2DIM_ARRAY = {};

    /**
     * Format string.
     */
    private static final String UUIDFMT = "tttttttttttttttt-ssss-pppp-iiiiiiii";
    
    /**
     * String length.
     */
    private static int UUID_STRING_LENGTH = UUIDFMT.length();

    /**
     * Empty address.
     */
    public static final byte[] EMPTY_ADDRESS = { 0, 0, 0, 0 };

    /**
     * Lock guarding the shared generator state.
     */
    private static Object uuidLock = new Object();

    /**
     * Class identification.
     */
    static final long serialVersionUID = -1445953793889119569L;

    /**
     * Server socket whose local port is part of the generated UUIDs.
     */
    static java.net.ServerSocket server = null;
    
    /**
     * The base server node address (addr+port).
     */
    static NodeAddr baseaddr = null;

    /**
     * The current time.
     */
    static long basetime = 0L;
    
    /**
     * The current sequence.
     */
    static int baseseq = 0;
    
    /**
     * Local host address as a number.
     */
    static long iaddr = 0L;
    
    /**
     * Local port of the base node.
     */
    static int sport = 0;
    
    /**
     * Generated sequences.
     */
    static String[] SEQ_STRING_LIST = null;
    
    /**
     * Number of precomputed sequence strings.
     */
    static final int MAX_GEN_SEQUENCE_STRING = 50;

    /**
     * Generate ip address & port number.
     */
    static String HOST_PORT_STRING = null;

    /**
     * Internal Uuid string.
     */
    String toString = null;

    /**
     * Constructor.
     */
    public Uuid() {
    }

    /**
     * Constructor.
     * 
     * @param create
     *            Whether to generate a new UUID.
     */
    public Uuid(boolean create) {
        // With false, toString stays null, so the instance counts as a NULL UUID through isNull.
        if (create) {
            uuidGen(null);
        }
    }

    /**
     * Constructor.
     * 
     * @param createGen
     *            Boolean value to make Uuid.
     * @param uuidPrefix
     *            Given uuid prefix or actual String uuid.
     */
    public Uuid(boolean createGen, String uuidPrefix) {
        if (createGen) {
            uuidGen(uuidPrefix);
        } else {
            // With createGen false, the prefix is taken as the whole UUID value.
            toString = uuidPrefix;
        }
    }

    /**
     * Constructor.
     * 
     * @param oldUuid
     *            The UUID to copy.
     */
    public Uuid(Uuid oldUuid) {
        // A null source is copied as UUID_NULL rather than as null.
        this((oldUuid != null ? oldUuid.toString() : UUID_NULL));
    }

    /**
     * Constructor.
     * 
     * @param pUuid
     *            The UUID to copy.
     */
    public Uuid(String pUuid) {
        toString = pUuid;
    }

    /**
     * Whether the UUID string passed is NULL or not.
     * 
     * @param pUuid
     *            The UUID to test.
     * @return true if the UUID is NULL.
     */
    public static boolean isNullUuid(String pUuid) {
        // Null, the empty string and UUID_NULL all count as NULL. The == test is only a shortcut
        // before equals.
        return ((pUuid == null) || (pUuid == UUID_NULL) || ("".equals(pUuid)))
                || (UUID_NULL.equals(pUuid));
    }

    /**
     * Check if the UUID passed is NULL or not.
     *
     * @param id the UUID to check
     * @return true if the UUID is NULL
     */
    public static boolean isNullUuid(Uuid id) {
        if (id == null)
            return true;
        return id.isNull();
    }

    /**
     * Check if this UUID is NULL or not.
     *
     * @return true if the UUID is NULL
     */
    public boolean isNull() {
        if (this == Uuid.NULL_UUID) {
            return (true);
        } else {
            return isNullUuid(toString);
        }
    }

    /**
     * Creates a new UUID.
     * 
     * @param pPrefix
     *            Optional prefix for the generated UUID.
     */
    protected void uuidGen(String pPrefix) {
        int seq = 0;
        long time = 0; // in uuid precision

        // All access to the shared generator state happens under uuidLock, so concurrent callers
        // never receive the same time and sequence pair.
        synchronized (uuidLock) {
            // destroy and setAddress clear HOST_PORT_STRING, so init runs again after them.
            if (HOST_PORT_STRING == null) {
                init();
            }

            time = System.currentTimeMillis();
            // The sequence uses 16 bits, so it wraps to 0 after 65535 calls within the same
            // millisecond.
            seq = ++baseseq % 65536;

            // Sequence wrapped within the same millisecond:
            // wait for the clock to advance.
            if (time == basetime && seq < baseseq) {
                // Spins until the clock moves past basetime, then restarts the sequence at 0 for
                // the new millisecond.
                while (time == basetime) {
                    try {
                        Thread.sleep(1);
                        basetime = System.currentTimeMillis();
                    } catch (Exception e) {
                    }
                }

                time = basetime;
                baseseq = 0;
                seq = 0;
            } else if (time != basetime) {
                baseseq = 0;
                seq = 0;
                basetime = time;
            }
        }

        final int length = (pPrefix == null) ? UUID_STRING_LENGTH : (UUID_STRING_LENGTH + pPrefix
                .length());
        StringBuffer sb = new StringBuffer(length);

        if (pPrefix != null) {
            sb.append(pPrefix);
        }

        // 16 hex digits of milliseconds. The value comes from currentTimeMillis, taken inside the
        // lock.
        sb.append(toHex(time, 16).toString());
        sb.append("-");
        // Sequences 0 through 49 reuse the precomputed strings; larger values are formatted each
        // time.
        if (seq < MAX_GEN_SEQUENCE_STRING) {
            sb.append(SEQ_STRING_LIST[seq]);
        } else {
            sb.append(toHex(seq, 4).toString());
        }
        // Appends "-pppp-iiiiiiii" from init, giving the format time-seq-port-ip. For example,
        // port 8080 gives "-1f90-".
        sb.append(HOST_PORT_STRING);
        toString = sb.toString();
    }

    /**
     * Generate String sequence.
     */
    private void generateSequenceStrings() {
        SEQ_STRING_LIST = new String[MAX_GEN_SEQUENCE_STRING];
        for (int i = 0; i < SEQ_STRING_LIST.length; i++) {
            SEQ_STRING_LIST[i] = toHex(i, 4).toString();
        }
    }

    /**
     * Init process.
     */
    private void init() {
        // Binding port 0 reserves a free local port. The server socket stays open so that no other
        // generator on the host picks the same port while this one runs. An address given through
        // setAddress is used as it is.
        if (baseaddr == null) {
            try {
                server = new java.net.ServerSocket(0);
                baseaddr = new NodeAddr(java.net.InetAddress.getLocalHost(), server
                        .getLocalPort());
            } catch (Exception e) {
                // The socket is closed again, and the empty address with port 0 is used below.
                destroy();
            }
        }
        basetime = System.currentTimeMillis();
        baseseq = 0;

        byte[] saddr = (baseaddr == null ? EMPTY_ADDRESS : baseaddr.getInetAddress()
                .getAddress());
        sport = (baseaddr == null ? 0 : baseaddr.getPort());
        iaddr = 0L;
        iaddr += toLong(saddr[0]) << 24;
        iaddr += toLong(saddr[1]) << 16;
        iaddr += toLong(saddr[2]) << 8;
        iaddr += toLong(saddr[3]) << 0;
        String hostString = toHex(iaddr, 8).toString();
        String portString = "-" + toHex(sport, 4).toString() + "-";
        HOST_PORT_STRING = portString + hostString;

        generateSequenceStrings();
    }

    /**
     * Reset the internal counters.
     */
    public static void destroy() {
        // Closes the socket and clears the state, so the next uuidGen runs init again and binds a
        // new port. It takes the lock of uuidGen, which guards the same state.
        synchronized (uuidLock) {
            if (server != null) {
                try {
                    server.close();
                } catch (Exception e) {
                }
            }
            server = null;
            baseaddr = null;
            basetime = 0;
            baseseq = 0;
            HOST_PORT_STRING = null;
        }
    }

    /**
     * Method to make hashcodes for this object.
     * 
     * @return The hash code of the UUID string, or -1 if it is a NULL UUID.
     */
    public int hashCode() {
        String s = toString;
        // Every NULL form hashes alike, as equals finds them all equal.
        if (isNullUuid(s)) {
            return -1;
        } else {
            return s.hashCode();
        }
    }

    /**
     * Sets the internet address for this local machine UUID sequence .<br>
     * This method resets the internal counters.
     * 
     * @param pAddr
     *            The node address to use.
     */
    public static void setAddress(NodeAddr pAddr) {
        synchronized (uuidLock) {
            // Invalidate previous, closing the socket
            destroy();
            // Takes a caller-supplied address, so init binds no socket while baseaddr stays
            // non-null; the next uuidGen runs init, which builds HOST_PORT_STRING from it.
            baseaddr = pAddr;
            basetime = System.currentTimeMillis();
            baseseq = 0;
        }
    }

    /**
     * Returns the internet address for this local machine.
     * 
     * @return The inet address.
     */
    public static synchronized NodeAddr getAddress() {
        return baseaddr;
    }

    /**
     * Convert long value to Hexadecimal String.
     * 
     * @param lValue
     *            The long value.
     * @param iLength
     *            The length.
     * @return A string with Hexadecimal value.
     */
    private StringBuffer toHex(long lValue, int iLength) {
        StringBuffer text = new StringBuffer();
        text.append(Long.toHexString(lValue));

        // Left-pads with zeros to iLength. A longer value is not truncated.
        for (int idx = text.length(); idx < iLength; idx++) {
            text.insert(0, '0');
        }
        return text;
    }

    /**
     * Java Serialization method for write object into serializable object.
     * 
     * @param pStream
     *            the stream.
     * @exception IOException
     */
    private void writeObject(java.io.ObjectOutputStream pStream) throws java.io.IOException {
        writeExternal(pStream);
    }

    /**
     * Java Serialization method for read object into serializable object.
     * 
     * @param pStream
     *            the stream.
     * @exception IOException
     * @exception ClassNotFoundException
     */
    private void readObject(java.io.ObjectInputStream pStream) throws java.io.IOException,
            ClassNotFoundException {
        readExternal(pStream);
    }

    /**
     * Convert an UUID into a valid filename.
     * 
     * @return The modifides UUID to file-name.
     */
    public String toFileName() {
        // Swaps '-' for '_'. fromFileName reverses this, which only works while a prefix contains
        // no '_'.
        return toInternalString().replace('-', '_');
    }

    /**
     * Convert a filename into an UUID.
     * 
     * @param pFilename
     *            The filename.
     * @return The UUID.
     */
    public String fromFileName(String pFilename) {
        return pFilename.replace('_', '-');
    }

    /**
     * Converts a byte to an unsigned long.
     * 
     * @param iByte
     *            The byte to convert.
     * @return An unsigned long.
     */
    private long toLong(byte iByte) {
        int b = iByte;
        // Maps a signed byte to 0..255; for example, -1 becomes 255.
        return ((b < 0) ? 256 + b : b);
    }

    /**
     * Translates the UUId to a string.
     * 
     * @return The string form of the UUId.
     */
    public String toString() {
        return toString;
    }

    /**
     * Same with method toString().
     * 
     * @return the same result with toString() method.
     */
    protected String toInternalString() {
        return toString;
    }

    /**
     * Returns TRUE if the specified UUId references the same object as this.
     * 
     * @param obj
     *            The object to compare.
     * @return TRUE if the specified UUId references the same object as this.
     */
    public boolean equals(Object obj) {
        // Check for reference
        if (this == obj) {
            return (true);
        } else if (obj == null) {
            // A Uuid that is NULL is equal to a null reference, so equals is not symmetric with
            // Object.equals.
            return isNull();
        } else if (obj instanceof Uuid) {
            return equals((Uuid) obj);
        }
        return (false);
    }

    /**
     * Returns TRUE if the specified UUId references the same object as this.
     * 
     * @param u
     *            The object to compare.
     * @return TRUE if the specified UUId references the same object as this.
     */
    public boolean equals(Uuid u) {
        // Check for reference
        if (this == u) {
            return (true);
        } else if (u == null || u.isNull()) {
            // Any two NULL forms compare as equal: null string, empty string and UUID_NULL.
            return isNull();
        } else if (toString == null) {
            return false;
        } else {
            return (toString.equals(u.toString));
        }
    }

    /**
     * Returns TRUE if the specified UUId references the same object as this.
     * 
     * @param idStr
     *            The object to compare.
     * @return TRUE if the specified UUId references the same object as this.
     */
    public boolean equals(String idStr) {
        if (isNullUuid(idStr)) {
            return isNull();
        } else {
            return idStr.equals(toString);
        }
    }

    /**
     * Save the state of this object.
     * 
     * @param out
     *            the output stream
     * @exception IOException
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Only the string value is serialized; generator state is not.
        out.writeObject(toString);
    }

    /**
     * Restore the state of this object.
     * 
     * @param in
     *            the input stream
     * @exception IOException
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
            ClassNotFoundException {
        toString = (String) in.readObject();
    }

    /**
     * Sets the unique string identification for UUID.
     * 
     * @param value
     *            The given string value.
     */
    public void setValue(String value) {
        this.toString = value;
    }

    /**
     * Gains the unique string identification for UUID.
     * 
     * @return The unique string identification.
     */
    public String getValue() {
        return this.toString;
    }

}

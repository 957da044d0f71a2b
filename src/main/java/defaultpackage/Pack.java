package defaultpackage;

/**
 * One stored batch of events, as it is sent: a row of PackStore's "pack" table.
 */
public class Pack {

    public long id;
    public byte[] data;
    public long createTime;
    public int failCount;
    public int status;
    public String extra;

    public Pack(long id, byte[] data, long createTime, int failCount, String extra) {
        this.id = id;
        this.data = data;
        this.createTime = createTime;
        this.failCount = failCount;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "Pack{id=" + id + ", fail=" + failCount + ", status=" + status + "}";
    }
}

/*
 * Plain holder for one saved file, filled through setters when the file is posted and updated when
 * the server answers. Gson reads and writes its fields directly.
 */
package cn.fennoto.visainterview.models.bean;

/**
 * 本地保存的文件记录，按 UserID + 客户内码 以JSON存在SP中
 */
public class FileBean {
    /**
     * Server-side id, empty until the save-info reply supplies one.
     */
    private String FID;
    /**
     * Full path of the local copy on external storage.
     */
    private String file;
    /**
     * Generated name made of the posting time in milliseconds plus the file-type extension, e.g.
     * 1500000000000.jpg.
     */
    private String filename;
    private String filetype;
    /**
     * Name typed by the user; it goes to the server as the filenote parameter.
     */
    private String name;
    /**
     * Set to "否" when the record is created.
     */
    private String result;
    /**
     * Starts as "失败" and is replaced by the server's FResult when a reply arrives.
     */
    private String save;
    /**
     * This field and the three after it are copied from the location values LocService last stored
     * in SP.
     */
    private String loctype;
    private String longitude;
    private String latitude;
    private String street;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getLoctype() {
        return loctype;
    }

    public void setLoctype(String loctype) {
        this.loctype = loctype;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}

/*
 * Builds the editorials URL by appending places, the place id and media/editorials to the Places
 * base path.
 */
package places;

/**
 * Abstraction for the Media Editorials context 
 *
 */
public class EditorialsUrl extends PlacesRequestUrl {

    protected EditorialsUrl (){
        
    }
    
    public EditorialsUrl (String placeId) {
        appendPath("places");
        appendPath(placeId);
        appendPath("media/editorials");
    }
}
